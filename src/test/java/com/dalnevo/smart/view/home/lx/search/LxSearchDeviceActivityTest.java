/*
 * Opens the find-device page for a given address and checks that pressing start reaches the
 * device. For earbuds, the device is bonded through DeviceRepository and the page's buttons start
 * and stop ringing. For the screen device, the page's own BLE manager must have discovered the
 * GATT service before start is pressed; the test then waits for the device to ring and for the
 * status to read Done.
 */
package com.dalnevo.smart.view.home.lx.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import com.dalnevo.smart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import host.Devices;
import host.GattDevice;
import lx.DeviceRepository;
import unnamed.ActiveDevice;
import unnamed.GattUuids;

/** Find my device: the find command reaches the Lx earbuds or the screen device. */
@RunWith(RobolectricTestRunner.class)
public class LxSearchDeviceActivityTest {

    private static Activity open(String address) {
        Intent intent = new Intent().putExtra("lx_key_search_device_addr", address);
        // setup() runs create, start and resume, so the page is shown and its views are bound.
        return Robolectric.buildActivity(LxSearchDeviceActivity.class, intent).setup().get();
    }

    private static String status(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_search_status)).getText().toString();
    }

    @Test
    public void ringsTheEarbuds() {
        String address = "12:34:56:78:9A:BD";
        DeviceRepository.Earbuds buds = DeviceRepository.putEarbudsInRange(address, "Lx Buds");
        DeviceRepository.getInstance().bondDevice(new ActiveDevice(address, 0x2B3C, 0x05D6));
        // Lets the bonding and connection finish on the main looper before the page opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Activity page = open(address);
        // Before any search the status line shows the device address.
        assertEquals(address, status(page));

        page.findViewById(R.id.search_start_button).performClick();
        // 200 ms of looper time lets the command reach the earbuds and their reply return.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(buds.ringing);
        assertEquals("Done", status(page));
        page.findViewById(R.id.search_stop_button).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(buds.ringing);
    }

    @Test
    public void ringsTheScreenDevice() {
        GattDevice screen = Devices.screen();
        DeviceRepository.getInstance().getActiveDevice().setValue(new ActiveDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Devices.SCREEN), 3, 1, false, true));
        LxSearchDeviceActivity page = (LxSearchDeviceActivity) open(Devices.SCREEN);
        // A click sent before service discovery would find no service to write to, so the test
        // waits for both the GATT link and the service.
        Devices.await(() -> page.bleManager.gatt != null && page.bleManager.gatt.getService(GattUuids.SERVICE_UUID) != null);
        page.findViewById(R.id.search_start_button).performClick();
        // Devices.await keeps the radio running, so this waits for the ring and for the status
        // text together.
        Devices.await(() -> screen.ringing && "Done".equals(status(page)));
    }
}
