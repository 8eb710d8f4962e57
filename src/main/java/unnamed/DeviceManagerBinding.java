/*
 * Inflates the device manager layout without a parent. The constructor resolves the title bar and
 * the device list once, and the root is handed to the caller to attach.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.TitleBar;

/** View binding of activity_earphone_manager. */
public final class DeviceManagerBinding implements ViewBinding {
    private final View rootView;
    public final TitleBar titleBar;
    public final RecyclerView rvDeviceList;

    private DeviceManagerBinding(View rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
        rvDeviceList = rootView.findViewById(R.id.rv_device_list);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static DeviceManagerBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, the XML root's layout params are not generated, so
        // the caller's container decides them when it attaches the root.
        return new DeviceManagerBinding(inflater.inflate(R.layout.activity_earphone_manager, null, false));
    }
}
