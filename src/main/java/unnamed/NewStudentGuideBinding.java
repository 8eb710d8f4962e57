/*
 * Inflates the new student guide layout without a parent and exposes its root and title bar, which
 * is looked up once in the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.TitleBar;

/** View binding of activity_new_student_guide. */
public final class NewStudentGuideBinding implements ViewBinding {
    private final View rootView;
    public final TitleBar titleBar;

    private NewStudentGuideBinding(View rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root gets no layout params from a parent; the caller attaches
     * getRoot() itself, for example with setContentView.
     */
    public static NewStudentGuideBinding inflate(LayoutInflater inflater) {
        return new NewStudentGuideBinding(inflater.inflate(R.layout.activity_new_student_guide, null, false));
    }
}
