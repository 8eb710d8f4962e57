/*
 * A view binding for activity_eq. It inflates the layout without a parent and resolves the title
 * bar, preset area, reset button, current-EQ label and the two lists once. Note that btnReset maps
 * to tv_reset and rvEqGain to rv_vsbs.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.TitleBar;

/** View binding of layout activity_eq (TWS and box equalisers). */
public class ActivityEqualizerBinding implements ViewBinding {
    private final View rootView;
    public final TitleBar titleBar;
    public final View presetView;
    public final View btnReset;
    public final TextView tvEqName;
    public final RecyclerView rvEqMode;
    public final RecyclerView rvEqGain;

    private ActivityEqualizerBinding(View root) {
        rootView = root;
        // The assignment casts to TitleBar implicitly. A different view type under this id throws
        // ClassCastException here.
        titleBar = root.findViewById(R.id.title_bar);
        presetView = root.findViewById(R.id.cl_eq);
        btnReset = root.findViewById(R.id.tv_reset);
        tvEqName = root.findViewById(R.id.tv_current_eq);
        rvEqMode = root.findViewById(R.id.rv_eq_mode);
        rvEqGain = root.findViewById(R.id.rv_vsbs);
    }

    public static ActivityEqualizerBinding inflate(LayoutInflater inflater) {
        // The root is not attached; the caller passes getRoot() to setContentView or an
        // equivalent.
        return new ActivityEqualizerBinding(inflater.inflate(R.layout.activity_eq, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
