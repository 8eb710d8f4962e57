/*
 * Binds a view that is already inflated. It holds the battery labels and containers for the left
 * earbud, right earbud and box, three noise-control buttons with their labels, and the buttons for
 * search, equaliser, key settings, rename, unbind and wallpaper. bind does no inflating, so the
 * caller must pass a root that contains these ids.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.BvImageView;

/** View binding of layout layout_lx_home_content (included in fragment_lx_home). */
public class LayoutLxHomeContentBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvSearchDevice;
    public final BvImageView deviceImageView;
    /**
     * The three battery TextViews pair with the three battery layout views below, in the same
     * order: left, right and box.
     */
    public final TextView tvLeftBattery;
    public final TextView tvRightBattery;
    public final TextView tvBoxBattery;
    public final View leftBatteryLayout;
    public final View rightBatteryLayout;
    public final View boxBatteryLayout;
    public final View ancLayout;
    /**
     * Each of the three ANC buttons pairs with the TextView of the same suffix further down: off,
     * on and trans.
     */
    public final View ancOffButton;
    public final View ancOnButton;
    public final View ancTransButton;
    public final TextView tvAncOff;
    public final TextView tvAncOn;
    public final TextView tvAncTrans;
    public final View searchDeviceButton;
    public final View equalizerButton;
    public final View keySettingButton;
    public final View renameButton;
    public final View unbindButton;
    public final View wallpaperButton;

    /**
     * Every lookup runs once here. findViewById gives null for any id that root lacks, and that
     * field then stays null.
     */
    private LayoutLxHomeContentBinding(View root) {
        rootView = root;
        tvSearchDevice = root.findViewById(R.id.tv_search_device);
        deviceImageView = root.findViewById(R.id.device_image_view);
        tvLeftBattery = root.findViewById(R.id.tv_left_battery);
        tvRightBattery = root.findViewById(R.id.tv_right_battery);
        tvBoxBattery = root.findViewById(R.id.tv_box_battery);
        leftBatteryLayout = root.findViewById(R.id.left_battery_layout);
        rightBatteryLayout = root.findViewById(R.id.right_battery_layout);
        boxBatteryLayout = root.findViewById(R.id.box_battery_layout);
        ancLayout = root.findViewById(R.id.anc_layout);
        ancOffButton = root.findViewById(R.id.anc_off_button);
        ancOnButton = root.findViewById(R.id.anc_on_button);
        ancTransButton = root.findViewById(R.id.anc_trans_button);
        tvAncOff = root.findViewById(R.id.tv_anc_off);
        tvAncOn = root.findViewById(R.id.tv_anc_on);
        tvAncTrans = root.findViewById(R.id.tv_anc_trans);
        searchDeviceButton = root.findViewById(R.id.search_device_button);
        equalizerButton = root.findViewById(R.id.equalizer_button);
        keySettingButton = root.findViewById(R.id.key_setting_button);
        renameButton = root.findViewById(R.id.rename_button);
        unbindButton = root.findViewById(R.id.unbind_button);
        wallpaperButton = root.findViewById(R.id.wallpaper_button);
    }

    /**
     * Unlike the inflate factories, this takes an existing root and adds no view to any hierarchy.
     */
    public static LayoutLxHomeContentBinding bind(View root) {
        return new LayoutLxHomeContentBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
