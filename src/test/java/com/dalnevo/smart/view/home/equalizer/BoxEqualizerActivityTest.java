/*
 * Drives the box equaliser screen under Robolectric against the box GattDevice from Devices,
 * reading the preset name and sliders with the helpers from EqualizerActivityTest. One test links
 * the box over BLE, opens the screen on the box's stored model, then checks the shown preset, a
 * tap that sends a new model, and reports the box pushes. The other opens with no address and
 * expects no controller and no entries.
 */
package com.dalnevo.smart.view.home.equalizer;

import static com.dalnevo.smart.view.home.equalizer.EqualizerActivityTest.clickPreset;
import static com.dalnevo.smart.view.home.equalizer.EqualizerActivityTest.name;
import static com.dalnevo.smart.view.home.equalizer.EqualizerActivityTest.sliders;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.dalnevo.smart.utils.EqCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.Devices;
import host.GattDevice;
import unnamed.BleManager;

/** The box equaliser against the box stand-in, opened as the box home pages open it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class BoxEqualizerActivityTest {

    /**
     * The address travels under the same extra key the home pages use; setup() takes the activity
     * through create, start and resume before it is returned.
     */
    private static BoxEqualizerActivity open(String address) {
        Intent intent = new Intent().putExtra("key_search_device_addr", address);
        return Robolectric.buildActivity(BoxEqualizerActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheBoxPresetSendsTheChosenOneAndFallsBackBeyondTheList() {
        GattDevice box = Devices.box();
        box.eqModel = 3;
        // The box home page has linked to the box before it opens the screen.
        boolean[] ready = {false};
        BleManager ble = BleManager.getInstance(RuntimeEnvironment.getApplication(),
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Devices.BOX));
        ble.setBatteryCallback(status -> ready[0] = true);
        // getBattery is sent again on every poll until the callback has fired once, so the link is
        // up before the screen opens.
        Devices.await(() -> {
            ble.getBattery();
            return ready[0];
        });
        BoxEqualizerActivity activity = open(Devices.BOX);
        View a = activity.getWindow().getDecorView();
        // The answer to the screen's first request is shown.
        Devices.await(() -> "Classical".equals(name(a)));
        // With eqModel 3 the screen shows entry 3 of its five, Classical, and only that entry has
        // isCustom set.
        assertEquals(5, activity.eqBeans.size());
        assertTrue(activity.eqBeans.get(3).isCustom());
        assertArrayEquals(EqCacheUtil.EQ_CLASSICAL, sliders(a));
        // A model report before any preset is tapped leaves the screen as it is.
        box.push(new byte[]{(byte) 0x88, (byte) 0x88, 0x06, 0x02, 0x02, 0x00, 0x03});
        Devices.settle();
        assertEquals("Classical", name(a));

        clickPreset(a, 1);
        // The tap counts as done once the box itself records model 1; the isCustom flag then moves
        // from entry 3 to entry 1.
        Devices.await(() -> box.eqModel == 1);
        assertEquals("Rock", name(a));
        assertArrayEquals(EqCacheUtil.EQ_ROCK, sliders(a));
        assertTrue(activity.eqBeans.get(1).isCustom() && !activity.eqBeans.get(3).isCustom());

        // This report carries a model beyond the five-entry list, so the name falls back to the
        // first entry while the sliders show the country gains.
        box.push(new byte[]{(byte) 0x88, (byte) 0x88, 0x02, 0x02, 0x02, 0x00, 0x07});
        Devices.await(() -> "Normal".equals(name(a)));
        assertTrue(activity.eqBeans.get(0).isCustom());
        assertArrayEquals(EqCacheUtil.EQ_COUNTRY, sliders(a));
    }

    @Test
    public void opensWithoutAnAddressWithoutABoxLink() {
        // A null address gives no controller, so the preset list stays empty.
        BoxEqualizerActivity activity = open(null);
        Devices.settle();
        assertEquals(null, activity.eqController);
        assertEquals(0, activity.eqBeans.size());
    }
}
