/*
 * Inflates the Lx key-setting layout and keeps eight containers and eight labels, one of each for
 * every gesture and side: single, double and triple tap and long press, on the left and on the
 * right. Each clX container pairs with the tvX label that has the same name suffix, so code that
 * handles one slot should use both fields of its pair.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.BvImageView;
import com.dalnevo.smart.widget.TitleBar;

/** View binding of layout activity_lx_key_setting (the eight key slots of Lx earbuds). */
public class LxKeySettingBinding implements ViewBinding {
    private final View rootView;
    public final TitleBar titleBar;
    public final BvImageView ivDevice;
    /**
     * The containers are typed ViewGroup, so the layout must put a ViewGroup at each cl_ id; a
     * plain View there fails with ClassCastException when the field is assigned.
     */
    public final ViewGroup clOnceClickLeft;
    public final ViewGroup clOnceClickRight;
    public final ViewGroup clDoubleClickLeft;
    public final ViewGroup clDoubleClickRight;
    public final ViewGroup clThreeClickLeft;
    public final ViewGroup clThreeClickRight;
    public final ViewGroup clLongPressLeft;
    public final ViewGroup clLongPressRight;
    public final TextView tvOnceClickLeft;
    public final TextView tvOnceClickRight;
    public final TextView tvDoubleClickLeft;
    public final TextView tvDoubleClickRight;
    public final TextView tvThreeClickLeft;
    public final TextView tvThreeClickRight;
    public final TextView tvLongPressLeft;
    public final TextView tvLongPressRight;

    /**
     * The eighteen lookups run once; a missing id leaves its field null and does not fail here.
     */
    private LxKeySettingBinding(View root) {
        rootView = root;
        titleBar = root.findViewById(R.id.title_bar);
        ivDevice = root.findViewById(R.id.iv_device);
        clOnceClickLeft = root.findViewById(R.id.cl_once_click_left);
        clOnceClickRight = root.findViewById(R.id.cl_once_click_right);
        clDoubleClickLeft = root.findViewById(R.id.cl_double_click_left);
        clDoubleClickRight = root.findViewById(R.id.cl_double_click_right);
        clThreeClickLeft = root.findViewById(R.id.cl_three_click_left);
        clThreeClickRight = root.findViewById(R.id.cl_three_click_right);
        clLongPressLeft = root.findViewById(R.id.cl_long_press_left);
        clLongPressRight = root.findViewById(R.id.cl_long_press_right);
        tvOnceClickLeft = root.findViewById(R.id.tv_once_click_left);
        tvOnceClickRight = root.findViewById(R.id.tv_once_click_right);
        tvDoubleClickLeft = root.findViewById(R.id.tv_double_click_left);
        tvDoubleClickRight = root.findViewById(R.id.tv_double_click_right);
        tvThreeClickLeft = root.findViewById(R.id.tv_three_click_left);
        tvThreeClickRight = root.findViewById(R.id.tv_three_click_right);
        tvLongPressLeft = root.findViewById(R.id.tv_long_press_left);
        tvLongPressRight = root.findViewById(R.id.tv_long_press_right);
    }

    public static LxKeySettingBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent and attachToRoot false, so it is returned detached
        // for the caller to attach.
        return new LxKeySettingBinding(inflater.inflate(R.layout.activity_lx_key_setting, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
