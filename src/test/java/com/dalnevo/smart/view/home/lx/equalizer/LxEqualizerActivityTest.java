/*
 * Tests LxEqualizerActivity against DeviceRepository's Lx earbuds, reusing the TWS test's helpers
 * for names, presets, sliders and drags. @Before bonds the earbuds and sets project P1. open then
 * seeds the earbuds and ProjectInfoCacheUtil with one mode and gain array before starting the
 * screen. The checks cover presets and custom gains sent while the mode stays 0x20, a screen
 * opened before any gains are cached, and mode-indexed devices that follow the earbuds' reports.
 */
package com.dalnevo.smart.view.home.lx.equalizer;

import static com.dalnevo.smart.view.home.equalizer.EqualizerActivityTest.clickPreset;
import static com.dalnevo.smart.view.home.equalizer.EqualizerActivityTest.drag;
import static com.dalnevo.smart.view.home.equalizer.EqualizerActivityTest.name;
import static com.dalnevo.smart.view.home.equalizer.EqualizerActivityTest.shown;
import static com.dalnevo.smart.view.home.equalizer.EqualizerActivityTest.sliders;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dalnevo.smart.R;
import com.dalnevo.smart.utils.EqCacheUtil;
import com.dalnevo.smart.utils.ProjectInfoCacheUtil;
import com.dalnevo.smart.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import lx.DeviceRepository;
import unnamed.ActiveDevice;

/** The Lx equaliser against the Lx earbuds stand-in, opened as the Lx home page opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class LxEqualizerActivityTest {
    private static final String ADDR = "12:34:56:78:9A:BD";
    private DeviceRepository.Earbuds buds;

    @Before
    public void connect() {
        buds = DeviceRepository.putEarbudsInRange(ADDR, "Lx Buds");
        // The earbuds are bonded under an ActiveDevice with pid 0x2B3C and vid 0x05D6.
        DeviceRepository.getInstance().bondDevice(new ActiveDevice(ADDR, 0x2B3C, 0x05D6));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", "P1");
    }

    /** The earbuds hold this EQ and the home page has cached it, then it opens the screen. */
    private View open(int mode, byte[] gains) {
        buds.eqMode = mode;
        // The clones stop preset constants such as EQ_ROCK from being changed through the earbuds'
        // or the cache's arrays.
        buds.eqGains = gains.clone();
        ProjectInfoCacheUtil.eqMode = mode;
        ProjectInfoCacheUtil.currentEqGain = gains.clone();
        // The Lx screen reads the address under the lx_ key, not the TWS one.
        Intent intent = new Intent().putExtra("lx_key_search_device_addr", ADDR);
        View a = Robolectric.buildActivity(LxEqualizerActivity.class, intent).setup().get().getWindow().getDecorView();
        // A second of looper time, rather than a bare idle, lets the screen's request and the
        // earbuds' reply finish before the view is returned.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return a;
    }

    @Test
    public void presetsAndCustomGainsAreSentInGainMode() {
        View a = open(0x20, EqCacheUtil.EQ_ROCK);
        assertEquals("Rock", name(a));
        assertArrayEquals(EqCacheUtil.EQ_ROCK, sliders(a));

        // Picking Pop changes only the gains; the earbuds' mode stays 0x20.
        clickPreset(a, 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Pop", name(a));
        assertEquals(0x20, buds.eqMode);
        assertArrayEquals(EqCacheUtil.EQ_POP, buds.eqGains);

        clickPreset(a, 8);
        assertTrue(!shown(a, R.id.cl_eq) && shown(a, R.id.tv_reset));
        // Band 0 at -2 is saved as FE (254 unsigned), followed by nine zero bytes, and the same
        // gains are sent.
        drag(a, 0, -2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("FE000000000000000000", SPUtils.getInstance().getString("P1_custom_eq"));
        assertArrayEquals(new byte[]{-2, 0, 0, 0, 0, 0, 0, 0, 0, 0}, buds.eqGains);

        // Reset sends ten zero gains and saves twenty zero digits.
        a.findViewById(R.id.tv_reset).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertArrayEquals(new byte[10], buds.eqGains);
        assertEquals("00000000000000000000", SPUtils.getInstance().getString("P1_custom_eq"));
    }

    @Test
    public void openingBeforeTheEqReplyKeepsTheEarbudsEq() {
        buds.eqGains = EqCacheUtil.EQ_ROCK.clone();
        // With no cached gains, opening must send nothing that replaces the earbuds' Rock gains.
        ProjectInfoCacheUtil.currentEqGain = null; // the home page has had no reply yet
        Intent intent = new Intent().putExtra("lx_key_search_device_addr", ADDR);
        Robolectric.buildActivity(LxEqualizerActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertArrayEquals(EqCacheUtil.EQ_ROCK, buds.eqGains);
    }

    @Test
    public void modeIndexedDevicesMapGainModeToCustomAndFollowTheDevice() {
        // With model 2 stored, mode 0x20 opens on Custom, and a preset is sent as its index, so
        // Rock goes out as 1.
        SPUtils.getInstance().putString("SP_KEY_EQ_CONFIG", "{\"model\":2}");
        View a = open(0x20, new byte[10]);
        assertEquals("Custom", name(a));

        clickPreset(a, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Rock", name(a));
        assertEquals(1, buds.eqMode);
        assertArrayEquals(EqCacheUtil.EQ_ROCK, sliders(a));

        byte[] changed = {4, 0, 0, 0, 0, 0, 0, 0, 0, -5};
        // Editing the earbuds and calling earbudsChanged publishes a report with mode 9; the
        // sliders follow it and the cached mode becomes 9.
        buds.eqMode = 9;
        buds.eqGains = changed.clone();
        DeviceRepository.earbudsChanged();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertArrayEquals(changed, sliders(a));
        assertEquals(9, ProjectInfoCacheUtil.eqMode);
    }
}
