/*
 * Inflates the box key-settings layout without a parent. It looks up the content container once
 * and returns the root through getRoot() for the caller to attach.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;

/** View binding of layout activity_box_key_setting (the box's key settings). */
public class BoxKeySettingBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout llContent;

    private BoxKeySettingBinding(View root) {
        rootView = root;
        // Null if the layout has no view with this id, because findViewById returns null rather
        // than throwing.
        llContent = root.findViewById(R.id.ll_content);
    }

    public static BoxKeySettingBinding inflate(LayoutInflater inflater) {
        return new BoxKeySettingBinding(inflater.inflate(R.layout.activity_box_key_setting, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
