/*
 * A view binding for activity_playing_layout. It inflates the layout detached and resolves
 * thirteen views once, by ids that match the field names. Fields typed TextView or ImageView rely
 * on the layout declaring those view types under their ids. Otherwise the constructor fails with
 * ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;

/** View binding of layout activity_playing_layout (the sleep music player). */
public class ActivityPlayMusicBinding implements ViewBinding {
    /**
     * The inflated layout's top view, returned by getRoot(). The other fields are its descendants.
     */
    private final View rootView;
    public final View topLayout;
    public final View playMusicBack;
    public final TextView musicNameTv;
    /**
     * Typed ImageView, so iv Music Icon must be an ImageView (or a subclass) in the layout.
     */
    public final ImageView ivMusicIcon;
    public final View btnPlay;
    public final View musicDurationLayout;
    public final TextView musicDurationTxt;
    public final TextView tvCurrentDuration;
    public final View startListen;
    public final View favoriteList;
    public final View setTime;
    public final View timeCount;
    public final TextView setTimeTxt;

    /**
     * Each lookup searches the tree under root. An id absent from the layout leaves that field
     * null rather than failing.
     */
    private ActivityPlayMusicBinding(View root) {
        rootView = root;
        topLayout = root.findViewById(R.id.topLayout);
        playMusicBack = root.findViewById(R.id.playMusicBack);
        musicNameTv = root.findViewById(R.id.musicNameTv);
        ivMusicIcon = root.findViewById(R.id.ivMusicIcon);
        btnPlay = root.findViewById(R.id.btnPlay);
        musicDurationLayout = root.findViewById(R.id.musicDurationLayout);
        musicDurationTxt = root.findViewById(R.id.musicDurationTxt);
        tvCurrentDuration = root.findViewById(R.id.tvCurrentDuration);
        startListen = root.findViewById(R.id.startListen);
        favoriteList = root.findViewById(R.id.favoriteList);
        setTime = root.findViewById(R.id.setTime);
        timeCount = root.findViewById(R.id.timeCount);
        setTimeTxt = root.findViewById(R.id.setTimeTxt);
    }

    public static ActivityPlayMusicBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent means the root's layout params are not resolved against a
        // container.
        return new ActivityPlayMusicBinding(inflater.inflate(R.layout.activity_playing_layout, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
