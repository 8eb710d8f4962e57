/*
 * Inflates the search screen layout with no parent and looks up the status text and the start and
 * stop controls once, in the constructor. The caller attaches getRoot(), for example with
 * setContentView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;

/** View binding of layout activity_search_device (find the connected earbuds or box). */
public class SearchDeviceBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvSearchStatus;
    /**
     * Both controls are typed as plain View, so only View methods such as click listeners and
     * visibility are reachable without a cast.
     */
    public final View searchStartButton;
    public final View searchStopButton;

    private SearchDeviceBinding(View root) {
        rootView = root;
        tvSearchStatus = root.findViewById(R.id.tv_search_status);
        searchStartButton = root.findViewById(R.id.search_start_button);
        searchStopButton = root.findViewById(R.id.search_stop_button);
    }

    public static SearchDeviceBinding inflate(LayoutInflater inflater) {
        return new SearchDeviceBinding(inflater.inflate(R.layout.activity_search_device, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
