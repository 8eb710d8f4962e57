/*
 * The app's base list adapter over BaseQuickAdapter, with a single item layout per adapter.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** The app's list adapter base: BaseRecyclerViewAdapterHelper's quick adapter. */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseAdapter(int layoutResId) {
        // No initial data; items are supplied later through the library's setters.
        super(layoutResId, null);
    }

    public BaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
