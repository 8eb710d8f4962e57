package unnamed;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnevo.smart.R;

/** The function list of one key: each name with a check mark on the selected row. */
public class FunctionListAdapter extends BaseAdapter<FunctionItem, BaseViewHolder> {

    public FunctionListAdapter() {
        super(R.layout.item_func_settings);
    }

    @Override
    protected void convert(BaseViewHolder holder, FunctionItem item) {
        holder.setText(R.id.tv_func_settings_func, item.getFunction());
        holder.getView(R.id.iv_func_settings_check).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }

    /** The position of the first selected row, or -1. */
    public int getSelectPos() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }
}
