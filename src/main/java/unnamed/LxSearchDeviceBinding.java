/*
 * Inflates the device-search layout and holds its title bar, a status text, and separate start and
 * stop views as final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.TitleBar;

/** View binding of layout activity_lx_search_device (find the Lx earbuds or the screen device). */
public class LxSearchDeviceBinding implements ViewBinding {
    private final View rootView;
    public final TitleBar titleBar;
    public final TextView tvSearchStatus;
    /**
     * The start and stop views are typed View, so callers can set listeners or visibility on them
     * but need a cast to set any text.
     */
    public final View searchStartButton;
    public final View searchStopButton;

    private LxSearchDeviceBinding(View root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        tvSearchStatus = root.findViewById(R.id.tv_search_status);
        searchStartButton = root.findViewById(R.id.search_start_button);
        searchStopButton = root.findViewById(R.id.search_stop_button);
    }

    public static LxSearchDeviceBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent and attachToRoot false, so it is returned detached.
        return new LxSearchDeviceBinding(inflater.inflate(R.layout.activity_lx_search_device, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
