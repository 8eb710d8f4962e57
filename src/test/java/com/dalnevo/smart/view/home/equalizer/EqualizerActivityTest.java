/*
 * Tests the TWS equaliser screen against RCSPController's earbuds, and offers static helpers that
 * the box and Lx equaliser tests reuse to read the preset name, tap a preset, read or drag sliders
 * and check visibility. Each test connects the earbuds and sets project P1 in @Before. open then
 * seeds both the earbuds and ProjectInfoCacheUtil with one mode and gain array before it starts
 * the activity, in the same order the home page follows. The tests compare the mode and gains the
 * earbuds received, the sliders and the saved custom string.
 */
package com.dalnevo.smart.view.home.equalizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnevo.smart.R;
import com.dalnevo.smart.utils.EqCacheUtil;
import com.dalnevo.smart.utils.ProjectInfoCacheUtil;
import com.dalnevo.smart.utils.SPUtils;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The TWS equaliser against the RCSP earbuds stand-in, opened as the TWS home page opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class EqualizerActivityTest {
    private static final String ADDR = "12:34:56:78:9A:BC";
    private RCSPController.Earbuds buds;
    private ActivityController<EqualizerActivity> controller;

    @Before
    public void connect() {
        // The earbuds must be in range before connectDevice, and a second of looper time lets the
        // connection finish.
        buds = RCSPController.putEarbudsInRange(ADDR, "JL Buds");
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDR));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The project id becomes the prefix of the saved custom key, as in P1_custom_eq.
        SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", "P1");
    }

    @After
    public void close() {
        // A test that fails before open leaves controller null, hence the check.
        if (controller != null) controller.destroy();
    }

    /** The earbuds hold this EQ and the home page has cached it (its onEqChange), then it opens the screen. */
    private EqualizerActivity open(int mode, byte[] gains) {
        buds.eqMode = mode;
        // The clones stop preset arrays passed in, such as EqCacheUtil.EQ_ROCK, from being changed
        // through the earbuds' or the cache's copies.
        buds.eqValue = gains.clone();
        ProjectInfoCacheUtil.eqMode = mode;
        ProjectInfoCacheUtil.currentEqGain = gains.clone();
        Intent intent = new Intent().putExtra("key_search_device_addr", ADDR);
        controller = Robolectric.buildActivity(EqualizerActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    public static String name(View a) {
        return ((TextView) a.findViewById(R.id.tv_current_eq)).getText().toString();
    }

    public static void clickPreset(View a, int index) {
        RecyclerView modes = a.findViewById(R.id.rv_eq_mode);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out; the tall
        // w400dp-h1400dp screen in @Config gives the lists room to lay out their rows.
        modes.findViewHolderForAdapterPosition(index).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static SeekBar slider(View a, int band) {
        RecyclerView bars = a.findViewById(R.id.rv_vsbs);
        return bars.findViewHolderForAdapterPosition(band).itemView.findViewById(R.id.vsb_eq);
    }

    public static byte[] sliders(View a) {
        byte[] gains = new byte[10];
        // Progress 12 is gain 0, so progress 17 reads as gain 5 and progress 9 as gain -3.
        for (int i = 0; i < gains.length; i++) gains[i] = (byte) (slider(a, i).getProgress() - 12);
        return gains;
    }

    /** A user's drag of one slider to a gain, and its release. */
    public static void drag(View a, int band, int gain) {
        SeekBar bar = slider(a, band);
        // setProgress from code reports fromUser as false, so the listener is called by hand with
        // true and then with onStopTrackingTouch, as a real release would call it.
        SeekBar.OnSeekBarChangeListener listener = Shadows.shadowOf(bar).getOnSeekBarChangeListener();
        bar.setProgress(gain + 12);
        listener.onProgressChanged(bar, gain + 12, true);
        listener.onStopTrackingTouch(bar);
        ShadowLooper.idleMainLooper();
    }

    public static boolean shown(View a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensOnTheMatchingPresetAndSendsTheChosenOne() {
        // Mode 6 with the Rock gains opens on Rock; a preset shows cl_eq and hides the reset link.
        View a = open(6, EqCacheUtil.EQ_ROCK).getWindow().getDecorView();
        assertEquals("Rock", name(a));
        assertArrayEquals(EqCacheUtil.EQ_ROCK, sliders(a));
        assertTrue(shown(a, R.id.cl_eq) && !shown(a, R.id.tv_reset));

        // Picking Pop keeps mode 6 and sends Pop's gains, which also become the saved EqCacheUtil
        // config.
        clickPreset(a, 2);
        assertEquals("Pop", name(a));
        assertEquals(6, buds.eqMode);
        assertArrayEquals(EqCacheUtil.EQ_POP, buds.eqValue);
        assertArrayEquals(EqCacheUtil.EQ_POP, sliders(a));
        assertArrayEquals(EqCacheUtil.EQ_POP, EqCacheUtil.getEqConfigBean().getValue());
    }

    @Test
    public void unmatchedGainsSelectAndSendTheFirstPreset() {
        // Gains that match no preset make the screen pick Normal and send its all-zero gains.
        View a = open(6, new byte[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1}).getWindow().getDecorView();
        assertEquals("Normal", name(a));
        assertEquals(6, buds.eqMode);
        assertArrayEquals(new byte[10], buds.eqValue);
    }

    @Test
    public void customSlidersAreSavedAsHexUnderTheProjectAndSentAndResetSendsZeros() {
        View a = open(6, new byte[10]).getWindow().getDecorView();
        // Entry 8 is Custom, which hides cl_eq and shows the reset link.
        clickPreset(a, 8);
        assertEquals("Custom", name(a));
        assertTrue(!shown(a, R.id.cl_eq) && shown(a, R.id.tv_reset));

        drag(a, 3, 5);
        drag(a, 9, -3);
        // Each band is saved as one byte in two hex digits: band 3 at 5 gives 05, and band 9 at -3
        // gives FD (253 unsigned).
        assertEquals("000000050000000000FD", SPUtils.getInstance().getString("P1_custom_eq"));
        assertEquals(6, buds.eqMode);
        assertArrayEquals(new byte[]{0, 0, 0, 5, 0, 0, 0, 0, 0, -3}, buds.eqValue);
        // The custom entry at position 8 of the repository's configs holds the same gains that
        // were sent.
        assertArrayEquals(buds.eqValue, unnamed.EqConfigRepository.getInstance().integrateConfigs().get(8).getGainData());

        // Reset sends ten zero gains, moves every slider back to 0 and saves twenty zero digits.
        a.findViewById(R.id.tv_reset).performClick();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new byte[10], buds.eqValue);
        assertArrayEquals(new byte[10], sliders(a));
        assertEquals("00000000000000000000", SPUtils.getInstance().getString("P1_custom_eq"));
    }

    @Test
    public void modeIndexedEarbudsMapMode9ToCustomFollowTheDeviceAndCloseOnDisconnect() {
        // With this stored config the earbuds are mode-indexed: mode 9 opens on Custom, and a
        // preset is sent as its index, so Rock goes out as 1.
        SPUtils.getInstance().putString("SP_KEY_EQ_CONFIG", "{\"model\":2}");
        EqualizerActivity activity = open(9, new byte[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2});
        View a = activity.getWindow().getDecorView();
        assertEquals("Custom", name(a));
        assertTrue(shown(a, R.id.tv_reset));

        clickPreset(a, 1);
        assertEquals("Rock", name(a));
        assertEquals(1, buds.eqMode);

        byte[] changed = {3, 0, 0, 0, 0, 0, 0, 0, 0, -4};
        // A change applied through RCSPController with mode 9 moves the sliders and updates the
        // cached mode.
        RCSPController.getInstance().configEqInfo(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDR), new EqInfo(9, changed), null);
        ShadowLooper.idleMainLooper();
        assertArrayEquals(changed, sliders(a));
        assertEquals(9, ProjectInfoCacheUtil.eqMode);

        // Taking the earbuds out of range must finish the screen.
        RCSPController.takeEarbudsOutOfRange();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
