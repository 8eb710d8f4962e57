/*
 * Wraps an already-inflated view of the home page's connected-device area and finds its parts by
 * id, grouped as the device image, a Bluetooth-off notice, battery rows with their value texts,
 * three noise-control buttons and a row of feature buttons. There is no inflate method, so an
 * enclosing binding builds it from a view it has already inflated.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.BvImageView;

/** View binding of layout home_connectok (the connected device's content on the home page). */
public class HomeConnectokBinding implements ViewBinding {
    private final View rootView;
    public final BvImageView ivDeviceImage;
    public final View layoutBluetoothOff;
    public final View layoutLeftBattery;
    public final View layoutRightBattery;
    public final View layoutBoxBattery;
    public final TextView tvLeftBattery;
    public final TextView tvRightBattery;
    public final TextView tvBoxBattery;
    public final View layoutNoiseControl;
    public final View btnAncOff;
    public final View btnAncOn;
    public final View btnAncTrans;
    public final View layoutExtraFeature;
    public final View btnSearchDevice;
    public final TextView tvSearchDevice;
    public final View btnEqualizer;
    public final View btnKeySetting;
    public final View btnRename;
    public final View btnWallpaper;
    public final View btnUnbind;

    /**
     * Package-private: the root comes from an enclosing binding such as JlHomeBinding, which
     * passes in its home_content view.
     */
    HomeConnectokBinding(View root) {
        rootView = root;
        // The field names differ from the ids (iv_device_img becomes ivDeviceImage), so this
        // constructor is where an id is matched to its field.
        ivDeviceImage = root.findViewById(R.id.iv_device_img);
        layoutBluetoothOff = root.findViewById(R.id.layout_bluetooth_off);
        layoutLeftBattery = root.findViewById(R.id.left_battery_layout);
        layoutRightBattery = root.findViewById(R.id.right_battery_layout);
        layoutBoxBattery = root.findViewById(R.id.box_battery_layout);
        tvLeftBattery = root.findViewById(R.id.tv_battery_left_value);
        tvRightBattery = root.findViewById(R.id.tv_battery_right_value);
        tvBoxBattery = root.findViewById(R.id.tv_battery_box_value);
        // Each lookup searches only under root, not the whole page; a missing id leaves its field
        // null.
        layoutNoiseControl = root.findViewById(R.id.cl_anc);
        btnAncOff = root.findViewById(R.id.iv_anc_off);
        btnAncOn = root.findViewById(R.id.iv_anc_on);
        btnAncTrans = root.findViewById(R.id.iv_anc_trans);
        layoutExtraFeature = root.findViewById(R.id.layout_extra_feature);
        btnSearchDevice = root.findViewById(R.id.btn_search_device);
        tvSearchDevice = root.findViewById(R.id.tv_search_device);
        btnEqualizer = root.findViewById(R.id.btn_equalizer);
        btnKeySetting = root.findViewById(R.id.btn_key_setting);
        btnRename = root.findViewById(R.id.btn_rename);
        btnWallpaper = root.findViewById(R.id.btn_wallpaper);
        // The last lookup. A view added to the layout needs both a field above and a line here.
        btnUnbind = root.findViewById(R.id.btn_unbind);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
