/*
 * Maps positions to a growing list of tracks, with one extra position past the end used as a
 * spacer footer. View type, id and binding each compare the position with the list size. The
 * footer is a plain 16dp view that spans every column of the staggered grid; track rows inflate
 * the list item and load the cover with Glide. setData does not notify observers itself.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.dalnevo.smart.R;
import com.dalnevo.smart.bean.sleep.SleepListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracks of one category, two to a row, then a full-width footer row (so the count is 1 when
 * there are no tracks).
 */
public class SortListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void click(SleepListBean item);
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<SleepListBean> data = new ArrayList<>();
    private int tabId;
    private OnItemClickListener listener;

    public SortListAdapter(Context context) {
        this.context = context;
    }

    /** A refresh replaces the tracks, otherwise the list is appended. */
    public void setData(int tabId, List<SleepListBean> list, boolean isRefresh) {
        this.tabId = tabId;
        if (isRefresh) {
            data.clear();
        }
        data.addAll(list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 tracks, positions 0 to 2 are items and 3 is the footer; with no tracks, position
        // 0 is the footer.
        return position < data.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public long getItemId(int position) {
        // The footer's id is -1, the same value as RecyclerView.NO_ID.
        return position < data.size() ? data.get(position).getId() : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FOOTER) {
            view = new View(parent.getContext());
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (16 * parent.getResources().getDisplayMetrics().density));
            // Full span makes the footer cross both columns instead of filling one cell.
            lp.setFullSpan(true);
            view.setLayoutParams(lp);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sleep_list_item, parent, false);
        }
        // An empty anonymous holder is enough because each bind looks its views up from itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind.
        if (position >= data.size()) {
            return;
        }
        SleepListBean item = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.music_name)).setText(item.getName());
        Glide.with(context).load(item.getImageUrl()).into((ImageView) holder.itemView.findViewById(R.id.music_icon));
        // The listener field is read when the click happens, so a listener set after binding still
        // applies.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.click(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }
}
