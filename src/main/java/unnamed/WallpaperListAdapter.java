/*
 * Adapts a list of WallpaperListBean to full-width, 180 dp tall ImageViews whose pictures Glide
 * loads from each bean's URL. setData changes the list without any notify call, so the owner
 * triggers the redraw. setStateLoading rebinds every row only when the flag actually changes. The
 * click handler checks the flag again at click time and passes the current position and bean to
 * the ItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnevo.smart.bean.wallpaper.WallpaperListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's wallpapers, one picture each. While an upload runs the pictures are dimmed and
 * clicks are ignored.
 */
public class WallpaperListAdapter extends RecyclerView.Adapter<WallpaperListAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(int position, WallpaperListBean bean);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }

    private final Context context;
    private final List<WallpaperListBean> data = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Read both when binding, for the alpha, and when a click arrives, so a row bound before the
     * flag changed still ignores clicks.
     */
    private boolean stateLoading;

    public WallpaperListAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<WallpaperListBean> list, boolean isRefresh) {
        if (isRefresh) {
            data.clear();
        }
        // Without isRefresh the new page is appended after the existing rows; a null list makes
        // addAll throw.
        data.addAll(list);
    }

    public void setStateLoading(boolean stateLoading) {
        if (this.stateLoading != stateLoading) {
            this.stateLoading = stateLoading;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // 180 dp in pixels: at density 3.0 the row is 540 px tall; the cast truncates any
        // fraction.
        int height = (int) (180 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        WallpaperListBean bean = data.get(position);
        ImageView view = (ImageView) holder.itemView;
        // Loading into the view through Glide replaces any earlier request on a recycled view, so
        // an old picture does not land in a reused row.
        Glide.with(view).load(bean.getImageUrl()).into(view);
        view.setAlpha(stateLoading ? 0.5f : 1f);
        view.setOnClickListener(v -> {
            // The position is read at click time because rows can shift after binding; NO_POSITION
            // means the row is no longer in the adapter.
            int pos = holder.getAdapterPosition();
            if (!stateLoading && itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(pos, data.get(pos));
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses this only when stable ids are turned on for the adapter.
        return data.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
