/*
 * Binds each box equaliser preset to a row with its icon and name, plus a highlight background
 * when the preset reports isCustom. The context is kept only to resolve the highlight colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnevo.smart.R;
import com.dalnevo.smart.bean.eq.EqBoxBean;

import java.util.List;

/** The grid of the box's equaliser presets: icon, name, and the selected one marked. */
public class EqBoxAdapter extends BaseAdapter<EqBoxBean, BaseViewHolder> {
    private final Context context;

    public EqBoxAdapter(Context context, String deviceAddress, List<EqBoxBean> data) {
        super(R.layout.item_eq_mode, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, EqBoxBean item) {
        holder.setImageResource(R.id.iv_eq_mode_bmp, item.getIconResId());
        holder.setText(R.id.tv_eq_mode_name, item.getName());
        // Transparent in the other case, so a recycled row that was highlighted loses the colour
        // when it is rebound.
        holder.itemView.setBackgroundColor(item.isCustom()
                ? ContextCompat.getColor(context, R.color.eq_select) : Color.TRANSPARENT);
    }
}
