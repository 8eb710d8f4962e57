/*
 * Inflates the key-detail layout and keeps its title bar and the RecyclerView of functions as
 * final fields; getRoot exposes the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.TitleBar;

/** View binding of layout activity_lx_dev_setting_details (the function list of one key). */
public class LxDevSettingDetailsBinding implements ViewBinding {
    private final View rootView;
    public final TitleBar titleBar;
    public final RecyclerView rvFunction;

    private LxDevSettingDetailsBinding(View root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        rvFunction = root.findViewById(R.id.rv_function);
    }

    public static LxDevSettingDetailsBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent, so it has no parent layout params until the caller
        // attaches it.
        return new LxDevSettingDetailsBinding(inflater.inflate(R.layout.activity_lx_dev_setting_details, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
