/*
 * Robolectric check that MainActivity starts with a three-entry bottom bar, the first selected,
 * that a click moves the selection to the second, and that the application theme is AppTheme.
 */
package com.dalnevo.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithItsThemeAndTabBar() {
        // setup runs create, start, resume and visible, so the bar exists before it is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.bottom_bar);
        assertEquals(3, bar.getChildCount());
        assertTrue(bar.getChildAt(0).isSelected());
        bar.getChildAt(1).performClick();
        assertTrue(bar.getChildAt(1).isSelected());
        assertEquals(R.style.AppTheme, activity.getApplicationInfo().theme);
    }
}
