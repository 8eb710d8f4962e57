/*
 * Inflates the Lx home page and, once in the constructor, resolves its device name text, its
 * add-device and device-manager buttons, and the nested content layout. The page is added to the
 * parent only when asked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;

/** View binding of layout fragment_lx_home (the Lx / screen device home page). */
public class FragmentLxHomeBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvDeviceName;
    public final View addDeviceButton;
    public final View deviceManagerButton;
    public final LayoutLxHomeContentBinding homeContent;

    private FragmentLxHomeBinding(View root) {
        rootView = root;
        tvDeviceName = root.findViewById(R.id.tv_device_name);
        addDeviceButton = root.findViewById(R.id.add_device_button);
        deviceManagerButton = root.findViewById(R.id.device_manager_button);
        // Bound from the included view, so the nested page's own views are reached through
        // homeContent rather than through this binding.
        homeContent = LayoutLxHomeContentBinding.bind(root.findViewById(R.id.home_content));
    }

    public static FragmentLxHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lx_home, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentLxHomeBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
