package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalnevo.smart.base.BaseFragment;

import java.util.List;

/**
 * One page per fragment of the list. A page's id is its fragment's identity, so a new list of
 * fragments for the same pager replaces the pages instead of finding the old ones by position.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;

    public TabPagerAdapter(List<BaseFragment> fragments, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
