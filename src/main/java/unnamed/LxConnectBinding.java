/*
 * Inflates the earphone-connect layout and keeps its device image, title bar, device message and
 * status text as final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.BvImageView;
import com.dalnevo.smart.widget.TitleBar;

/** View binding of layout activity_earphone_connect. */
public final class LxConnectBinding implements ViewBinding {
    /**
     * The root is typed LinearLayout, so getRoot returns it to callers with no cast needed.
     */
    private final LinearLayout rootView;
    public final BvImageView ivConnectImg;
    public final TitleBar titleBar;
    public final TextView tvConnectDeviceMsg;
    public final TextView tvConnectStatus;

    private LxConnectBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivConnectImg = rootView.findViewById(R.id.iv_connect_img);
        titleBar = rootView.findViewById(R.id.title_bar);
        tvConnectDeviceMsg = rootView.findViewById(R.id.tv_connect_device_msg);
        tvConnectStatus = rootView.findViewById(R.id.tv_connect_status);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LxConnectBinding inflate(LayoutInflater inflater) {
        // The cast needs the layout's top element to be a LinearLayout; any other root type throws
        // ClassCastException here. The root is inflated without a parent and returned detached.
        return new LxConnectBinding((LinearLayout) inflater.inflate(R.layout.activity_earphone_connect, null, false));
    }
}
