/*
 * Inflates the equaliser layout and holds, as final fields, its title bar, two RecyclerViews (the
 * EQ modes and the one named rvVsbs), the current-EQ label and the reset view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.TitleBar;

/** View binding of layout activity_eq for the Lx equaliser. */
public class LxEqualizerBinding implements ViewBinding {
    private final View rootView;
    public final View clEq;
    public final RecyclerView rvEqMode;
    public final RecyclerView rvVsbs;
    public final TitleBar titleBar;
    public final TextView tvCurrentEq;
    /**
     * tvReset is typed View and not TextView, so without a cast it offers only View APIs such as
     * click listeners and visibility.
     */
    public final View tvReset;

    private LxEqualizerBinding(View root) {
        rootView = root;
        clEq = root.findViewById(R.id.cl_eq);
        rvEqMode = root.findViewById(R.id.rv_eq_mode);
        rvVsbs = root.findViewById(R.id.rv_vsbs);
        titleBar = root.findViewById(R.id.title_bar);
        tvCurrentEq = root.findViewById(R.id.tv_current_eq);
        tvReset = root.findViewById(R.id.tv_reset);
    }

    public static LxEqualizerBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent and is not attached here.
        return new LxEqualizerBinding(inflater.inflate(R.layout.activity_eq, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
