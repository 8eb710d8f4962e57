package com.dalnevo.smart.view.home.lx.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.dalnevo.smart.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import lx.DeviceRepository;
import unnamed.ActiveDevice;
import unnamed.FunctionListAdapter;
import unnamed.LxKeySettingBinding;

/** The eight key slots of Lx earbuds and one key's function list (issue 8), against the earbuds stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LxKeySettingTest {
    static final String ADDR = "12:34:56:78:9A:BD";
    DeviceRepository.Earbuds buds;

    @Before
    public void setUp() {
        buds = DeviceRepository.putEarbudsInRange(ADDR, "Lx Buds");
    }

    private void connect() {
        DeviceRepository.getInstance().bondDevice(new ActiveDevice(ADDR, 0x2B3C, 0x05D6));
        ShadowLooper.idleMainLooper(Duration.ofSeconds(1));
    }

    private LxKeySettingBinding openKeys() {
        LxKeySettingActivity keys = Robolectric.buildActivity(LxKeySettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return keys.binding;
    }

    private LxDevSettingDetailsActivity openDetails(Intent extras) {
        Intent intent = new Intent().putExtras(extras);
        return Robolectric.buildActivity(LxDevSettingDetailsActivity.class, intent).setup().get();
    }

    private static void assertSides(LxKeySettingBinding b, boolean left, boolean right) {
        ViewGroup[] lefts = {b.clOnceClickLeft, b.clDoubleClickLeft, b.clThreeClickLeft, b.clLongPressLeft};
        ViewGroup[] rights = {b.clOnceClickRight, b.clDoubleClickRight, b.clThreeClickRight, b.clLongPressRight};
        for (ViewGroup g : lefts) assertEquals(left, g.isEnabled());
        for (ViewGroup g : rights) assertEquals(right, g.isEnabled());
    }

    @Test
    public void slotsShowTheEarbudsFunctionsAndOpenTheList() {
        buds.keySettings.put(8, 9); // ANC mode: the key screen's list has no entry for it
        connect();
        LxKeySettingBinding b = openKeys();
        assertEquals("Play/Pause", b.tvOnceClickLeft.getText().toString());
        assertEquals("Next", b.tvDoubleClickLeft.getText().toString());
        assertEquals("Previous", b.tvDoubleClickRight.getText().toString());
        assertEquals("Voice assistant", b.tvThreeClickRight.getText().toString());
        assertEquals("None", b.tvLongPressRight.getText().toString());

        b.clDoubleClickRight.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LxDevSettingDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("LX_KEY_TYPE", -1));
        assertEquals(3, next.getIntExtra("LX_SETTING", -1));
        assertEquals("Previous", next.getStringExtra("LX_SETTING_NAME"));
        assertEquals(9, next.getStringArrayExtra("LX_SETTING_STRING").length);

        b.clLongPressRight.performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(0, next.getIntExtra("LX_SETTING", -1));
        assertEquals("None", next.getStringExtra("LX_SETTING_NAME"));
    }

    @Test
    public void slotsAreEnabledByTwsLinkAndMainSide() {
        LxKeySettingBinding none = openKeys(); // no earbuds: TWS state unknown
        assertSides(none, false, false);

        connect();
        LxKeySettingBinding b = openKeys();
        assertSides(b, true, true);
        buds.twsConnected = false;
        buds.leftIsMainSide = false;
        DeviceRepository.earbudsChanged();
        ShadowLooper.idleMainLooper();
        assertSides(b, false, true);
        buds.leftIsMainSide = true;
        DeviceRepository.earbudsChanged();
        ShadowLooper.idleMainLooper();
        assertSides(b, true, false);
    }

    @Test
    public void pickingAFunctionSetsItOnTheEarbuds() {
        connect();
        LxKeySettingBinding keys = openKeys();
        keys.clOnceClickLeft.performClick();
        Intent extras = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LxDevSettingDetailsActivity details = openDetails(extras);
        FunctionListAdapter adapter = details.adapter;
        assertEquals(9, adapter.getItemCount());
        assertEquals(7, adapter.getSelectPos());

        details.binding.rvFunction.findViewHolderForAdapterPosition(4).itemView.performClick();
        ShadowLooper.idleMainLooper(Duration.ofMillis(200));
        assertEquals(4, (int) buds.keySettings.get(1));
        assertEquals(4, adapter.getSelectPos());
        assertFalse(adapter.getItem(7).isSelected());
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        assertEquals(4, SPUtils.getInstance().getInt("SP_KEY_LX_LEFT_ONE_FUNCTION", -1));
        assertEquals("Next", keys.tvOnceClickLeft.getText().toString());
    }

    @Test
    public void refusedAndUnansweredRequestsToastAndKeepTheMark() {
        connect();
        openKeys().clOnceClickRight.performClick();
        Intent extras = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        extras.removeExtra("LX_KEY_TYPE"); // key type 0xFF: the earbuds refuse it
        LxDevSettingDetailsActivity details = openDetails(extras);
        details.binding.rvFunction.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowLooper.idleMainLooper(Duration.ofMillis(200));
        assertEquals("Request failed", ShadowToast.getTextOfLatestToast());
        assertEquals(7, details.adapter.getSelectPos());

        DeviceRepository.takeEarbudsOutOfRange();
        ShadowLooper.idleMainLooper();
        details.binding.rvFunction.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowLooper.idleMainLooper(Duration.ofSeconds(11));
        assertEquals("Request timed out", ShadowToast.getTextOfLatestToast());
        assertEquals(7, details.adapter.getSelectPos());
        assertTrue(details.adapter.getItem(7).isSelected());
    }
}
