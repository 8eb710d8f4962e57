package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/** A row click on a {@link BaseAdapter}: BaseRecyclerViewAdapterHelper's item click listener. */
public interface ItemClickListener extends OnItemClickListener {

    void onItemClick(BaseAdapter<?, ?> adapter, View view, int position);

    @Override
    default void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemClick((BaseAdapter<?, ?>) adapter, view, position);
    }
}
