package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.BvImageView;
import com.dalnevo.smart.widget.TitleBar;

/** View binding of activity_earphone_connect: d device image, f title bar, g device text, h status. */
public final class LxConnectBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BvImageView d;
    public final TitleBar f;
    public final TextView g;
    public final TextView h;

    private LxConnectBinding(LinearLayout rootView) {
        this.rootView = rootView;
        d = rootView.findViewById(R.id.iv_connect_img);
        f = rootView.findViewById(R.id.title_bar);
        g = rootView.findViewById(R.id.tv_connect_device_msg);
        h = rootView.findViewById(R.id.tv_connect_status);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LxConnectBinding inflate(LayoutInflater inflater) {
        return new LxConnectBinding((LinearLayout) inflater.inflate(R.layout.activity_earphone_connect, null, false));
    }
}
