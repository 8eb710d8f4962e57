/*
 * Robolectric tests of the home tab's no-device page as MainActivity hosts it. They cover which of
 * its empty, connecting and error views shows, how a reconnect is routed by stored device type,
 * and what happens when permissions or location are refused. Connection LiveData held by
 * ConnectionManager and DeviceRepository outlives each test, so setUp first clears it by
 * reflection. It then turns Bluetooth on, grants the Bluetooth and location permissions and
 * enables GPS. Tests store rows, launch MainActivity and find the page inside the home tab. pass()
 * advances the looper while the radio delivers, and chip() reads which device page the tab is set
 * to show.
 */
package com.dalnevo.smart.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;

import com.dalnevo.smart.MainActivity;
import com.dalnevo.smart.R;
import com.dalnevo.smart.bean.DeviceConnectionData;
import com.dalnevo.smart.bean.device.HistoryDevice;
import com.dalnevo.smart.database.device.DeviceInfo;
import com.dalnevo.smart.database.device.DeviceInfoDatabase;
import com.dalnevo.smart.utils.SPUtils;
import com.dalnevo.smart.view.guid.NewStudentGuideActivity;
import com.dalnevo.smart.view.home.scan.AddDeviceActivity;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import host.Devices;
import lx.DeviceRepository;
import unnamed.ConnectionManager;

/** The home tab without a connected device, as MainActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class NoneDeviceFragmentTest {
    /**
     * TWS is stored as type 2 and LX as type 6 in the tests below.
     */
    static final String TWS = "10:00:00:00:7A:01";
    static final String LX = "10:00:00:00:1C:01";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reassigned when a test launches twice; tearDown destroys only the last one.
     */
    private ActivityController<MainActivity> main;

    /** Forgets the process-wide connection state an earlier test left. */
    static void forgetConnections() throws Exception {
        // These private androidx fields are reset to the state of a LiveData built without a
        // value, so getValue returns null and new observers get no stale value.
        Field data = LiveData.class.getDeclaredField("mData");
        Field version = LiveData.class.getDeclaredField("mVersion");
        Field notSet = LiveData.class.getDeclaredField("NOT_SET");
        data.setAccessible(true);
        version.setAccessible(true);
        notSet.setAccessible(true);
        for (LiveData<?> live : new LiveData<?>[]{ConnectionManager.getInstance().connectEarbudsChip, ConnectionManager.getInstance().lxConnectDevice,
                DeviceRepository.getInstance().getDeviceConnectionState(), DeviceRepository.getInstance().getActiveDevice()}) {
            // NOT_SET is static, hence get(null); a version of -1 matches a LiveData that never
            // held a value.
            data.set(live, notSet.get(null));
            version.setInt(live, -1);
        }
    }

    @Before
    public void setUp() throws Exception {
        forgetConnections();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // GPS is on by default so the location check passes; two tests turn it off.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
    }

    static NoneDeviceFragment page(MainActivity activity) {
        // The idle runs pending fragment transactions first; the cast fails if the tab shows a
        // device page instead.
        ShadowLooper.idleMainLooper();
        DalnevoSmartHomeFragment home = (DalnevoSmartHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("DalnevoSmartHomeFragment");
        return (NoneDeviceFragment) home.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content);
    }

    private NoneDeviceFragment launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return page(main.get());
    }

    /** Lets the given time pass on the main looper, the radio delivering what is pending. */
    static void pass(long ms) {
        // Runs in 100 ms steps, rounding up: pass(250) runs three steps, 300 ms; the last settle
        // delivers what the final step posted.
        for (long t = 0; t < ms; t += 100) {
            Devices.settle();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Devices.settle();
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    static Integer chip() {
        return ConnectionManager.getInstance().connectEarbudsChip.getValue();
    }

    private void store(String address, String name, int type) {
        // The address fills both address fields and the last field; only the name and type vary.
        DeviceInfoDatabase.getDatabase(app).deviceInfoDao().insertDeviceDB(new DeviceInfo(address, address, name, type, 1, 1, "", "", address));
    }

    @Test
    public void noStoredDeviceShowsTheEmptyViewWhoseButtonAddsADevice() {
        NoneDeviceFragment f = launch();
        assertTrue(shown(f.binding.emptyLayout.container));
        assertFalse(shown(f.binding.errorLayout.container));
        assertFalse(shown(f.binding.ivAddDevice));
        // Click handlers start activities at once, so no idle is needed before reading the started
        // intent.
        f.binding.emptyLayout.btnAddDevice.performClick();
        assertEquals(AddDeviceActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        f.binding.ivGuide.performClick();
        assertEquals(NewStudentGuideActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // The dialog goes into the parent fragment manager under its tag, and the idle shows it.
        f.showFragmentDialog();
        ShadowLooper.idleMainLooper();
        assertTrue(((DialogFragment) f.getParentFragmentManager().findFragmentByTag("NewStudentGuideDialog")).getDialog().isShowing());
    }

    @Test
    public void viewIsChosenFromStoredRowsRetryFlagAndBluetooth() {
        store(TWS, "JL Buds", 2);
        // Bluetooth is off before launch, so the stored row alone does not start a reconnect.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // Bluetooth off: the empty view, even with a stored device.
        NoneDeviceFragment f = launch();
        assertTrue(shown(f.binding.emptyLayout.container));
        assertFalse(shown(f.binding.errorLayout.container));
        // Bluetooth turned on, back on the page with the retry flag set: the retry's end is shown.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);
        // Pausing and resuming makes the page choose its view again with the new flag and
        // Bluetooth state.
        main.pause().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(f.binding.connectingLayout.container));
        // Nothing answers at TWS in this test, so the attempt ends on the error view within a
        // second.
        pass(1000);
        assertTrue(shown(f.binding.errorLayout.container));
        // The first activity is destroyed before the second launch replaces main.
        main.pause().stop().destroy();

        // Bluetooth on and the retry flag set: the stored device is reconnected at once.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);
        f = launch();
        assertTrue(shown(f.binding.connectingLayout.container));
        assertEquals("Connecting to JL Buds…", f.binding.connectingLayout.tvConnecting.getText().toString());
        pass(1000);
        assertTrue(shown(f.binding.errorLayout.container));
        // The retry flag is cleared by the attempt; with a default of true, only a stored false
        // passes.
        assertFalse(SPUtils.getInstance().getBoolean("KEY_RETRY_CONNECT_FIRST", true));
    }

    @Test
    public void storedDeviceAwayFailsThenReconnectsInRange() {
        // Devices knows this address, but RCSPController has no earbuds there yet, so the first
        // reconnect fails.
        Devices.add("tws", TWS, "JL Buds");
        store(TWS, "JL Buds", 2);
        NoneDeviceFragment f = launch();
        assertTrue(shown(f.binding.errorLayout.container));
        assertEquals("JL Buds is not connected", f.binding.errorLayout.tvStatusTips.getText().toString());
        f.binding.errorLayout.btnReconnect.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(f.binding.connectingLayout.container));
        pass(1000);
        assertTrue(shown(f.binding.errorLayout.container));

        // Once the earbuds are in range, the second reconnect connects and sets chip 1.
        RCSPController.putEarbudsInRange(TWS, "JL Buds");
        f.binding.errorLayout.btnReconnect.performClick();
        pass(3000);
        assertTrue(RCSPController.getInstance().isDeviceConnected());
        assertEquals(Integer.valueOf(1), chip());
    }

    @Test
    public void reconnectRouteFollowsStoredType() {
        launch();
        // A page of its own, which the home tab does not replace once a device connects.
        NoneDeviceFragment f = new NoneDeviceFragment();
        main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // Type 0, a box: over BLE, then the JL page.
        Devices.box();
        store(Devices.BOX, "Box B1", 0);
        store(Devices.SCREEN, "Screen S1", 3);
        store(LX, "Lx Buds", 6);
        // The route comes from the type in this HistoryDevice, 0 here; the stored rows give the
        // page names for the other addresses.
        f.reconnectHistory(new HistoryDevice(new DeviceInfo(Devices.BOX, Devices.BOX, "Box B1", 0, 2, 1, "", "", Devices.BOX)));
        pass(3000);
        assertEquals(Integer.valueOf(1), chip());
        assertFalse(DeviceRepository.getInstance().getActiveDevice().getValue().isHasScreen());
        // The box is taken out of range and given 500 ms to drop before the next device connects.
        Devices.find(Devices.BOX).setInRange(false);
        pass(500);
        // Type 3, a screen device: over BLE, the screen page.
        Devices.screen();
        f.reconnectHistory(new HistoryDevice(new DeviceInfo(Devices.SCREEN, Devices.SCREEN, "Screen S1", 3, 3, 1, "", "", Devices.SCREEN)));
        pass(1000);
        assertEquals(Integer.valueOf(3), chip());
        // Any other type (6, Lx earbuds): bonded through the repository, the earbuds page.
        DeviceRepository.putEarbudsInRange(LX, "Lx Buds");
        f.reconnectHistory(new HistoryDevice(new DeviceInfo(LX, LX, "Lx Buds", 6, 4, 1, "", "", LX)));
        pass(1000);
        assertEquals(Integer.valueOf(2), chip());
        assertEquals(LX, DeviceRepository.getInstance().getActiveDevice().getValue().getAddress());
    }

    @Test
    public void connectionStatusMapsToTheViews() {
        store(LX, "Lx Buds", 6);
        NoneDeviceFragment f = launch();
        DeviceRepository repository = DeviceRepository.getInstance();
        // setValue on the main thread reaches active observers at once, so state 3 shows the
        // connecting view without an idle.
        repository.getDeviceConnectionState().setValue(new DeviceConnectionData(null, 3));
        assertTrue(shown(f.binding.connectingLayout.container));
        assertFalse(shown(f.binding.errorLayout.container));
        // 0, the connection failed or dropped, ends on the error view like 7.
        repository.getDeviceConnectionState().setValue(new DeviceConnectionData(null, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(shown(f.binding.errorLayout.container));
        assertFalse(shown(f.binding.connectingLayout.container));
        repository.getDeviceConnectionState().setValue(new DeviceConnectionData(null, 6));
        // State 6 sets chip 2 within the 600 ms.
        pass(600);
        assertEquals(Integer.valueOf(2), chip());
    }

    private LocationManager location() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void retryWithLocationOffEndsOnTheErrorView() {
        store(TWS, "JL Buds", 2);
        // With GPS off, the reconnect click returns to the error view without showing the
        // connecting view.
        shadowOf(location()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        NoneDeviceFragment f = launch();
        f.binding.errorLayout.btnReconnect.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(f.binding.errorLayout.container));
        assertFalse(shown(f.binding.connectingLayout.container));
    }

    @Test
    public void locationDialogSaysWhyAndLeadsOn() {
        store(TWS, "JL Buds", 2);
        // Location is denied and the rationale flag is set, so Retry first shows the page's own
        // dialog explaining the need.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        NoneDeviceFragment f = launch();
        // Refused once: Retry says why location is needed; Cancel gives up, back on the error view.
        f.binding.errorLayout.btnReconnect.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.location_needed_tips), ((TextView) dialog.findViewById(R.id.tv_dialog_gps_content)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        // Cancel gives up with this toast and leaves the error view showing.
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(f.binding.errorLayout.container));
        // OK asks the system again; granted with location services off, OK opens their settings.
        f.binding.errorLayout.btnReconnect.performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The request lists coarse then fine location, so index 1 is fine.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main.get()).getLastRequestedPermission().requestedPermissions[1]);
        // GPS is turned off before the result arrives, so the granted result leads to the dialog
        // whose OK opens location settings.
        shadowOf(location()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Robolectric does not answer permission requests, so the result is delivered by hand;
        // code 11 goes with the location pair here, as 10 goes with the Bluetooth pair below.
        f.onRequestPermissionsResult(11, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main.get()).getNextStartedActivity().getAction());
    }

    @Test
    public void refusedPermissionsShowTheToasts() {
        store(TWS, "JL Buds", 2);
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        NoneDeviceFragment f = launch();
        f.binding.errorLayout.btnReconnect.performClick();
        ShadowLooper.idleMainLooper();
        // The same two-entry denied array serves both requests.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        f.onRequestPermissionsResult(10, new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, denied);
        ShadowLooper.idleMainLooper();
        assertEquals("Please allow the Bluetooth permission", ShadowToast.getTextOfLatestToast());

        // With Bluetooth granted, the next reconnect gets past the Bluetooth check to the location
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        f.binding.errorLayout.btnReconnect.performClick();
        ShadowLooper.idleMainLooper();
        f.onRequestPermissionsResult(11, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, denied);
        ShadowLooper.idleMainLooper();
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        // After both refusals nothing has connected.
        assertFalse(RCSPController.getInstance().isDeviceConnected());
    }
}
