package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.TitleBar;

/** View binding of layout activity_eq for the Lx equaliser (one-letter fields). */
public class LxEqualizerBinding implements ViewBinding {
    private final View rootView;
    public final View e;
    public final RecyclerView f;
    public final RecyclerView g;
    public final TitleBar h;
    public final TextView i;
    public final View j;

    private LxEqualizerBinding(View root) {
        rootView = root;
        e = root.findViewById(R.id.cl_eq);
        f = root.findViewById(R.id.rv_eq_mode);
        g = root.findViewById(R.id.rv_vsbs);
        h = root.findViewById(R.id.title_bar);
        i = root.findViewById(R.id.tv_current_eq);
        j = root.findViewById(R.id.tv_reset);
    }

    public static LxEqualizerBinding inflate(LayoutInflater inflater) {
        return new LxEqualizerBinding(inflater.inflate(R.layout.activity_eq, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
