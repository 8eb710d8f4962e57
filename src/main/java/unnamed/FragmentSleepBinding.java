/*
 * Inflates the sleep tab's layout and looks up each of its views once, so a fragment can reach the
 * banner, category tabs, pager, loading view, countdown and player bar through final fields. The
 * constructor is private, so inflate is the only way to build a binding. The fragment then shows
 * the view that getRoot returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.BvImageView;
import com.dalnevo.smart.widget.LoadingView;
import com.dalnevo.smart.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;

/** View binding of layout fragment_sleep (the sleep tab). */
public class FragmentSleepBinding implements ViewBinding {
    private final View rootView;
    public final Banner banner;
    public final View tabContainer;
    public final SlidingTabLayout tabLayout;
    public final NoScrollViewPager viewPager;
    public final LoadingView loadingView;
    public final TextView countdownText;
    public final View playerBar;
    public final View playButton;
    public final View favoriteButton;
    public final BvImageView coverImage;
    public final TextView musicNameText;

    /**
     * Every lookup is scoped to root; findViewById returns null when the layout has no view with
     * that id, so a field can be null.
     */
    private FragmentSleepBinding(View root) {
        rootView = root;
        banner = root.findViewById(R.id.banner);
        tabContainer = root.findViewById(R.id.tabContainer);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        loadingView = root.findViewById(R.id.loadingView);
        countdownText = root.findViewById(R.id.countdownText);
        playerBar = root.findViewById(R.id.playerBar);
        playButton = root.findViewById(R.id.playButton);
        favoriteButton = root.findViewById(R.id.favoriteButton);
        coverImage = root.findViewById(R.id.coverImage);
        musicNameText = root.findViewById(R.id.musicNameText);
    }

    public static FragmentSleepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps root as the layout's own top view, while parent still
        // supplies its layout params. With true, inflate would return parent instead.
        View root = inflater.inflate(R.layout.fragment_sleep, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return new FragmentSleepBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
