/*
 * A banner adapter for the sleep page. Each page loads its banner's image URL with Glide. A tap
 * passes that banner item to the registered listener through the banner library's own listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnevo.smart.R;
import com.dalnevo.smart.bean.sleep.SleepBannerBean;

import java.util.List;

/** The sleep page's banner pictures; a tap hands the banner's track to the listener. */
public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<SleepBannerBean, BannerAdapter.Holder> {

    public interface OnItemClickListener {
        void click(SleepBannerBean item);
    }

    private final Context context;

    /**
     * isRefresh is not stored; the list goes to the library base class.
     */
    public BannerAdapter(Context context, List<SleepBannerBean> list, boolean isRefresh) {
        super(list);
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Wraps the listener in the library's banner listener and drops the position. A null
        // listener fails only when a banner is tapped.
        setOnBannerListener((data, position) -> listener.click(data));
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sleep_banner_item, parent, false));
    }

    @Override
    public void onBindView(Holder holder, SleepBannerBean data, int position, int size) {
        // Casts the item view to ImageView, so sleep_banner_item's root must be an ImageView.
        Glide.with(context).load(data.getImageUrl()).into((ImageView) holder.itemView);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(android.view.View itemView) {
            super(itemView);
        }
    }
}
