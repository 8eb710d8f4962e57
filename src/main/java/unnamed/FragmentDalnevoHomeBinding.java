/*
 * Inflates the home tab's frame and adds it to the parent only when asked. The root itself is the
 * content frame, so getRoot() and flFragmentContent are the same view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;

/** View binding of fragment_dalnevo_home: the frame the home tab's page goes in. */
public final class FragmentDalnevoHomeBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout flFragmentContent;

    private FragmentDalnevoHomeBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.flFragmentContent = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentDalnevoHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false applies its layout params but returns the inflated
        // frame, not the parent, which the cast needs. Attaching is then done by addView, which
        // needs a non-null parent.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_dalnevo_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentDalnevoHomeBinding(root);
    }
}
