/*
 * Inflates the TWS and box home page, finds its name text and the add-device and device-manager
 * buttons, and wraps the included home_content view in a HomeConnectokBinding, so the page reaches
 * the connected-device controls through homeContent. The constructor is private, so inflate is the
 * only way to build it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;

/** View binding of layout fragment_jl_home (the TWS / box home page). */
public class JlHomeBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvDeviceName;
    public final View btnAddDevice;
    public final View btnDeviceManager;
    public final HomeConnectokBinding homeContent;

    private JlHomeBinding(View root) {
        rootView = root;
        tvDeviceName = root.findViewById(R.id.tv_device_name);
        btnAddDevice = root.findViewById(R.id.btn_add_device);
        btnDeviceManager = root.findViewById(R.id.btn_device_manager);
        // home_content must exist in this layout; HomeConnectokBinding calls findViewById on it,
        // so without it this line throws NullPointerException.
        homeContent = new HomeConnectokBinding(root.findViewById(R.id.home_content));
    }

    public static JlHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_jl_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new JlHomeBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
