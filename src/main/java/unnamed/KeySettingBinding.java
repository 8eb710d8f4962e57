/*
 * Inflates the key-setting layout and looks up its title bar, its device picture, and one list and
 * one title view for each of four gestures: single, double and triple tap, and long press. Each
 * view is found once in the constructor and kept as a final field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.BvImageView;
import com.dalnevo.smart.widget.TitleBar;

/** View binding of layout activity_key_setting. */
public class KeySettingBinding implements ViewBinding {
    private final View rootView;
    public final TitleBar titleBar;
    public final BvImageView deviceImage;
    public final RecyclerView rvSingleClick;
    public final RecyclerView rvDoubleClick;
    public final RecyclerView rvThreeClick;
    public final RecyclerView rvLongPress;
    public final View singleClickTitle;
    public final View doubleClickTitle;
    public final View threeClickTitle;
    public final View longPressTitle;

    /**
     * findViewById returns null for any id that the layout lacks, so a missing view shows up later
     * as a null field and not here.
     */
    private KeySettingBinding(View root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        deviceImage = root.findViewById(R.id.iv_device_img);
        rvSingleClick = root.findViewById(R.id.rv_single_settings_key_list);
        rvDoubleClick = root.findViewById(R.id.rv_double_settings_key_list);
        rvThreeClick = root.findViewById(R.id.rv_three_settings_key_list);
        rvLongPress = root.findViewById(R.id.rv_long_settings_key_list);
        singleClickTitle = root.findViewById(R.id.tv_single_key_settings_action);
        doubleClickTitle = root.findViewById(R.id.tv_double_key_settings_action);
        threeClickTitle = root.findViewById(R.id.tv_three_key_settings_action);
        longPressTitle = root.findViewById(R.id.tv_long_key_settings_action);
    }

    public static KeySettingBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and with attachToRoot false, so the root comes
        // back detached and without parent layout params until the caller attaches it.
        return new KeySettingBinding(inflater.inflate(R.layout.activity_key_setting, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
