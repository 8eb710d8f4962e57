/*
 * Inflates the no-device content layout and looks up its views once, in the constructor. Four text
 * views sit directly under the root. Three included sections are each wrapped in a small nested
 * holder that finds its own children inside that section's container. Because each lookup is
 * scoped to one subtree, the two buttons that share the id btn_add_device resolve to different
 * views. The fields are final, so a binding belongs to the one view tree it was built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.BvImageView;

/** View binding of fragment_none_device_content and its three included layouts. */
public final class NoneDeviceBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView ivGuide;
    public final TextView ivAddDevice;
    public final TextView ivDeviceManage;
    public final TextView emptyTitle;
    public final FragmentHomeEmptyBinding emptyLayout;
    public final HomeConnectingBinding connectingLayout;
    public final HomeConnectingErrorBinding errorLayout;

    private NoneDeviceBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivGuide = rootView.findViewById(R.id.iv_guide);
        ivAddDevice = rootView.findViewById(R.id.iv_add_device);
        ivDeviceManage = rootView.findViewById(R.id.iv_device_manage);
        emptyTitle = rootView.findViewById(R.id.empty_title);
        // findViewById on an include's id returns the root of the included layout, which becomes
        // the nested holder's container.
        emptyLayout = new FragmentHomeEmptyBinding(rootView.findViewById(R.id.empty_layout));
        connectingLayout = new HomeConnectingBinding(rootView.findViewById(R.id.connecting_layout));
        errorLayout = new HomeConnectingErrorBinding(rootView.findViewById(R.id.error_layout));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NoneDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand makes the returned view
        // the layout root itself, which the LinearLayout cast needs; inflating with attach set to
        // true would return the parent instead.
        View root = inflater.inflate(R.layout.fragment_none_device_content, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return new NoneDeviceBinding((LinearLayout) root);
    }

    /** fragment_home_empty. */
    public static final class FragmentHomeEmptyBinding {
        public final View container;
        public final Button btnAddDevice;

        FragmentHomeEmptyBinding(View container) {
            this.container = container;
            btnAddDevice = container.findViewById(R.id.btn_add_device);
        }
    }

    /** home_connecting. */
    public static final class HomeConnectingBinding {
        public final View container;
        public final TextView tvConnecting;
        public final BvImageView ivDevice;

        HomeConnectingBinding(View container) {
            this.container = container;
            tvConnecting = container.findViewById(R.id.tv_connecting);
            ivDevice = container.findViewById(R.id.iv_device);
        }
    }

    /** home_connecting_error. */
    public static final class HomeConnectingErrorBinding {
        public final View container;
        public final TextView tvStatusTips;
        public final BvImageView ivDevice;
        public final Button btnReconnect;
        public final Button btnAddDevice;

        HomeConnectingErrorBinding(View container) {
            this.container = container;
            tvStatusTips = container.findViewById(R.id.tv_status_tips);
            ivDevice = container.findViewById(R.id.iv_device);
            btnReconnect = container.findViewById(R.id.btn_reconnect);
            // This has the same id as the empty section's button, but it is resolved only inside
            // the error container.
            btnAddDevice = container.findViewById(R.id.btn_add_device);
        }
    }
}
