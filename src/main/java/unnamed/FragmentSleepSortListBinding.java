/*
 * Inflates one sleep category's layout and keeps its loading view and refresh list for the
 * category's fragment, which builds it through inflate and shows getRoot. As in the other
 * bindings, an id missing from the layout leaves its field null, and attachToParent true needs a
 * non-null parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.LoadingView;
import com.dalnevo.smart.widget.RefreshListView;

/** View binding of layout fragment_sleep_sort (one sleep category). */
public class FragmentSleepSortListBinding implements ViewBinding {
    private final View rootView;
    public final LoadingView loadingView;
    public final RefreshListView refreshLayout;

    private FragmentSleepSortListBinding(View root) {
        rootView = root;
        loadingView = root.findViewById(R.id.loadingView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
    }

    public static FragmentSleepSortListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sleep_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSleepSortListBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
