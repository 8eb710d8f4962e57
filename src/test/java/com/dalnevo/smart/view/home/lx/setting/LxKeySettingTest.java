/*
 * Checks the Lx key screen and the function list it opens against earbuds placed in range through
 * DeviceRepository. Each test bonds the earbuds, opens the key screen, and either reads the eight
 * slots or follows a click to the details screen with the intent the click started. Picking a row
 * on the details screen sends the function to the earbuds, and the test checks the earbuds'
 * setting, the saved preference, the toast and the text on the key screen. Refused and unanswered
 * requests must leave the list's mark where it was.
 */
package com.dalnevo.smart.view.home.lx.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnevo.smart.R;
import com.dalnevo.smart.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import lx.DeviceRepository;
import unnamed.ActiveDevice;
import unnamed.FunctionListAdapter;

/** The eight key slots of Lx earbuds and one key's function list, against the earbuds stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LxKeySettingTest {
    static final String ADDR = "12:34:56:78:9A:BD";
    DeviceRepository.Earbuds buds;

    @Before
    public void setUp() {
        // Fresh earbuds before every test, so key settings changed by one test do not carry into
        // another.
        buds = DeviceRepository.putEarbudsInRange(ADDR, "Lx Buds");
    }

    private void connect() {
        DeviceRepository.getInstance().bondDevice(new ActiveDevice(ADDR, 0x2B3C, 0x05D6));
        // A second of looper time lets the bond and connection finish before any screen opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private Activity openKeys() {
        LxKeySettingActivity keys = Robolectric.buildActivity(LxKeySettingActivity.class).setup().get();
        // Runs posted work so the slots show the values read from the earbuds.
        ShadowLooper.idleMainLooper();
        return keys;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void clickRow(LxDevSettingDetailsActivity details, int position) {
        RecyclerView list = details.findViewById(R.id.rv_function);
        // Needs the row's view holder to exist, which holds here only while the row is laid out.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private LxDevSettingDetailsActivity openDetails(Intent extras) {
        Intent intent = new Intent().putExtras(extras);
        return Robolectric.buildActivity(LxDevSettingDetailsActivity.class, intent).setup().get();
    }

    private static void assertSides(Activity a, boolean left, boolean right) {
        // The same four gestures in the same order for each side: once, double, three clicks and
        // long press.
        int[] lefts = {R.id.cl_once_click_left, R.id.cl_double_click_left, R.id.cl_three_click_left, R.id.cl_long_press_left};
        int[] rights = {R.id.cl_once_click_right, R.id.cl_double_click_right, R.id.cl_three_click_right, R.id.cl_long_press_right};
        for (int id : lefts) assertEquals(left, a.findViewById(id).isEnabled());
        for (int id : rights) assertEquals(right, a.findViewById(id).isEnabled());
    }

    @Test
    public void slotsShowTheEarbudsFunctionsAndOpenTheList() {
        buds.keySettings.put(8, 9); // ANC mode: the key screen's list has no entry for it
        buds.keySettings.put(7, -1); // a signed byte 0xFF
        connect();
        Activity keys = openKeys();
        assertEquals("Play/Pause", text(keys, R.id.tv_once_click_left));
        assertEquals("Next", text(keys, R.id.tv_double_click_left));
        assertEquals("Previous", text(keys, R.id.tv_double_click_right));
        assertEquals("Voice assistant", text(keys, R.id.tv_three_click_right));
        // Values with no entry in the list, whether unlisted or negative, show as None.
        assertEquals("None", text(keys, R.id.tv_long_press_right));
        assertEquals("None", text(keys, R.id.tv_long_press_left));

        click(keys, R.id.cl_double_click_right);
        // Each getNextStartedActivity call takes the intent off the queue, so every click below is
        // read on its own.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LxDevSettingDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries the slot's key type, the current function's list index and name, and
        // the full list of nine names.
        assertEquals(4, next.getIntExtra("LX_KEY_TYPE", -1));
        assertEquals(3, next.getIntExtra("LX_SETTING", -1));
        assertEquals("Previous", next.getStringExtra("LX_SETTING_NAME"));
        assertEquals(9, next.getStringArrayExtra("LX_SETTING_STRING").length);

        click(keys, R.id.cl_long_press_right);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A slot showing None opens the list with setting 0, for both fallback values.
        assertEquals(0, next.getIntExtra("LX_SETTING", -1));
        assertEquals("None", next.getStringExtra("LX_SETTING_NAME"));
        click(keys, R.id.cl_long_press_left);
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("LX_SETTING", -1));
    }

    @Test
    public void slotsAreEnabledByTwsLinkAndMainSide() {
        connect();
        Activity keys = openKeys();
        // With the earbuds linked to each other, both sides' slots are enabled.
        assertSides(keys, true, true);
        buds.twsConnected = false;
        buds.leftIsMainSide = false;
        // Pushes the changed earbud state to the open key screen; the idle below applies it.
        DeviceRepository.earbudsChanged();
        ShadowLooper.idleMainLooper();
        // Without the TWS link only the main side's slots stay enabled; here the right side is
        // main.
        assertSides(keys, false, true);
        buds.leftIsMainSide = true;
        DeviceRepository.earbudsChanged();
        ShadowLooper.idleMainLooper();
        assertSides(keys, true, false);
    }

    @Test
    public void pickingAFunctionSetsItOnTheEarbuds() {
        connect();
        Activity keys = openKeys();
        click(keys, R.id.cl_once_click_left);
        Intent extras = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LxDevSettingDetailsActivity details = openDetails(extras);
        FunctionListAdapter adapter = details.adapter;
        assertEquals(9, adapter.getItemCount());
        // Index 7 is the marked row, the function slot 1 holds.
        assertEquals(7, adapter.getSelectPos());

        clickRow(details, 4);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Row 4 was written to the earbuds' slot 1; the key screen now shows it as Next.
        assertEquals(4, (int) buds.keySettings.get(1));
        assertEquals(4, adapter.getSelectPos());
        // Moving the mark clears the old row, so only one row is marked.
        assertFalse(adapter.getItem(7).isSelected());
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        // The pick is also saved locally under the left once-click key.
        assertEquals(4, SPUtils.getInstance().getInt("SP_KEY_LX_LEFT_ONE_FUNCTION", -1));
        // The key screen, still open behind the list, updates its text.
        assertEquals("Next", text(keys, R.id.tv_once_click_left));
    }

    @Test
    public void refusedAndUnansweredRequestsToastAndKeepTheMark() {
        connect();
        click(openKeys(), R.id.cl_once_click_right);
        Intent extras = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Without the extra the details screen sends key type 0xFF, which the earbuds answer with
        // a refusal.
        extras.removeExtra("LX_KEY_TYPE"); // key type 0xFF: the earbuds refuse it
        LxDevSettingDetailsActivity details = openDetails(extras);
        clickRow(details, 3);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("Request failed", ShadowToast.getTextOfLatestToast());
        // A refusal leaves the mark on the function the slot already had.
        assertEquals(7, details.adapter.getSelectPos());

        // Earbuds out of range never answer, so the next request can only end by timing out.
        DeviceRepository.takeEarbudsOutOfRange();
        ShadowLooper.idleMainLooper();
        clickRow(details, 3);
        // 11 seconds of looper time elapse without a reply before the timeout toast is checked.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals("Request timed out", ShadowToast.getTextOfLatestToast());
        assertEquals(7, details.adapter.getSelectPos());
        // The mark stays on row 7 and the row itself still reads as selected.
        assertTrue(details.adapter.getItem(7).isSelected());
    }
}
