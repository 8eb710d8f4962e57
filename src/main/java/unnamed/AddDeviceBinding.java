/*
 * A view binding for add_device_activity: the title bar and the device list, found once after a
 * parentless inflate.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.TitleBar;

/** View binding of add_device_activity. */
public final class AddDeviceBinding implements ViewBinding {
    private final View rootView;
    public final TitleBar titleBar;
    public final RecyclerView rcAddDeviceList;

    private AddDeviceBinding(View rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
        // Null if the layout has no view with this id.
        rcAddDeviceList = rootView.findViewById(R.id.rc_add_device_list);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static AddDeviceBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and not attached. The caller installs getRoot().
        return new AddDeviceBinding(inflater.inflate(R.layout.add_device_activity, null, false));
    }
}
