/*
 * Hosts three tab pages in one container and switches between them by hiding the current page and
 * showing or adding the chosen one, so each page keeps its view and state between switches.
 * onCreate makes bottom-bar child i open pages[i], adds the ai page hidden, then shows page 0.
 * showPage also recolours every tab, so the bar and the shown page stay in step.
 */
package com.dalnevo.smart;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dalnevo.smart.base.BaseFragment;
import com.dalnevo.smart.view.ai.TransAiToolFragment;
import com.dalnevo.smart.view.home.DalnevoSmartHomeFragment;
import com.dalnevo.smart.view.sleep.SleepFragment;

/** The launcher screen: the bottom tab bar over the home, sleep and ai pages. */
public class MainActivity extends AppCompatActivity {

    /**
     * Made once per activity instance, so each tab reuses the same fragment object on every
     * switch.
     */
    private final BaseFragment<?>[] pages = createPages();
    /**
     * Index of the shown page; -1 until the first showPage, so that first call hides nothing and
     * never counts as a repeat tap.
     */
    private int current = -1;

    /** The tab pages in bar order: home, sleep, ai. */
    static BaseFragment<?>[] createPages() {
        return new BaseFragment<?>[]{new DalnevoSmartHomeFragment(), SleepFragment.newInstance(), TransAiToolFragment.newInstance()};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewGroup bar = findViewById(R.id.bottom_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            final int index = i;
            bar.getChildAt(i).setOnClickListener(v -> showPage(index));
        }
        // The ai page is there, hidden, from the start: it hears the start-up reconnect's events.
        getSupportFragmentManager().beginTransaction().add(R.id.main_layout, pages[2], pages[2].getPageName()).hide(pages[2]).commitNow();
        showPage(0);
    }

    public void showPage(int index) {
        ViewGroup bar = findViewById(R.id.bottom_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View tab = bar.getChildAt(i);
            tab.setSelected(i == index);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(getResources().getColor(i == index
                        ? R.color.main_tab_text_select : R.color.main_tab_text_normal, getTheme()));
            }
        }
        // A repeat tap still refreshes the tab highlight, but it skips the fragment transaction.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && pages[current] != null) {
            ft.hide(pages[current]);
        }
        BaseFragment<?> page = pages[index];
        if (page != null) {
            // A page that is already added, such as the ai page from onCreate, is shown rather
            // than added, because adding an added fragment again fails.
            if (page.isAdded()) {
                ft.show(page);
            } else {
                ft.add(R.id.main_layout, page, page.getPageName());
            }
        }
        // commitNow applies the switch at once, so isAdded is already true on the next call and
        // current matches what is on screen.
        ft.commitNow();
        current = index;
    }
}
