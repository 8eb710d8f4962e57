/*
 * Tests of the home tab's JLHomeFragment for a connected speaker box, driven by the GattDevice
 * that host.Devices.box() returns. setUp stores a type 0 row for the box, sets it as
 * DeviceRepository's active device and sets EarphoneConstant's static flags; open() then builds
 * the tab in a plain AppCompatActivity and waits until the box's battery and row have loaded.
 * Tests push raw frames built by frame() from the box side and poll the box's fields (ancMode,
 * name, resets, keys, ringing) to see what the page sent back. The key setting and search screens
 * are also built directly with the box address as an extra.
 */
package com.dalnevo.smart.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalnevo.smart.R;
import com.dalnevo.smart.database.device.DeviceInfo;
import com.dalnevo.smart.database.device.DeviceInfoDao;
import com.dalnevo.smart.database.device.DeviceInfoDatabase;
import com.dalnevo.smart.utils.SPUtils;
import com.dalnevo.smart.view.home.equalizer.BoxEqualizerActivity;
import com.dalnevo.smart.view.home.search.SearchDeviceActivity;
import com.dalnevo.smart.view.home.setting.KeyBoxSettingActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import host.ContentServer;
import host.Devices;
import host.GattDevice;
import lx.DeviceRepository;
import unnamed.ActiveDevice;
import unnamed.EarphoneConstant;
import unnamed.HomeConnectokBinding;

/** The home page of a connected speaker box, against the GATT box stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JLHomeBoxTest {
    /**
     * Fields on this object record what the page wrote to the box, and push() sends frames the
     * other way.
     */
    GattDevice box;
    DeviceInfoDao dao;
    ActivityController<AppCompatActivity> controller;
    AppCompatActivity activity;
    JLHomeFragment page;
    DalnevoSmartHomeFragment tab;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        NoneDeviceFragmentTest.forgetConnections();
        RCSPController.takeEarbudsOutOfRange();
        box = Devices.box();
        dao = DeviceInfoDatabase.getDatabase(RuntimeEnvironment.getApplication()).deviceInfoDao();
        // type 0, as the add-device screen stores a box
        dao.insertDeviceDB(new DeviceInfo(Devices.BOX, Devices.BOX, "Box B1", 0, 2, 1, null, null, Devices.BOX));
        DeviceRepository.getInstance().getActiveDevice().setValue(new ActiveDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Devices.BOX), 2, 1, false, false));
        // Static fields outlive a single test in the same process, so they are set again before
        // each one.
        EarphoneConstant.isSupportEq = true;
        EarphoneConstant.deviceType = 0;
    }

    @After
    public void tearDown() {
        // controller is null when a test never called open() or has already destroyed it itself.
        if (controller != null) controller.pause().stop().destroy();
    }

    private HomeConnectokBinding open() throws InterruptedException {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        tab = JLHomeTwsTest.homeTab(activity);
        page = (JLHomeFragment) tab.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content);
        HomeConnectokBinding home = page.binding.homeContent;
        // 80% on the left is the box's first battery reading; waiting for it and for the rename
        // button shows the page has both the connection and its stored row.
        JLHomeTwsTest.await(() -> "80%".equals(home.tvLeftBattery.getText().toString()));
        JLHomeTwsTest.await(() -> home.btnRename.getVisibility() == View.VISIBLE); // the box's row is loaded
        // A further 2 s of main looper time lets delayed posts from loading finish before the test
        // starts clicking.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return home;
    }

    /**
     * Builds two 0x88 header bytes, then function, op, the body length and the body, each value
     * cut to a byte. For example, frame(0x01, 0x02, 0, 10, 20, 0) gives 88 88 01 02 04 00 0A 14
     * 00.
     */
    private static byte[] frame(int function, int op, int... body) {
        byte[] f = new byte[5 + body.length];
        f[0] = f[1] = (byte) 0x88;
        f[2] = (byte) function;
        f[3] = (byte) op;
        f[4] = (byte) body.length;
        for (int i = 0; i < body.length; i++) f[5 + i] = (byte) body[i];
        return f;
    }

    @Test
    public void showsNameBatteriesAndWallpaperButton() throws Exception {
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORTWALLPAPER", true);
        HomeConnectokBinding home = open();
        assertEquals("Box B1", page.binding.tvDeviceName.getText().toString());
        assertEquals("75%", home.tvRightBattery.getText().toString());
        assertEquals("60%", home.tvBoxBattery.getText().toString());
        assertEquals(View.VISIBLE, home.btnWallpaper.getVisibility());
        // a battery frame whose status byte is not 0 is dropped
        box.push(frame(0x01, 0x02, 1, 10, 10, 10));
        Devices.settle();
        // Still the first reading: the frame with status 1 changed nothing.
        assertEquals("80%", home.tvLeftBattery.getText().toString());
        // Status 0, left 10, right 20 and a box value of 0; the left and right values are shown,
        // and with 0 the box battery row is hidden.
        box.push(frame(0x01, 0x02, 0, 10, 20, 0));
        JLHomeTwsTest.await(() -> "10%".equals(home.tvLeftBattery.getText().toString()));
        assertEquals("20%", home.tvRightBattery.getText().toString());
        assertEquals(View.GONE, home.layoutBoxBattery.getVisibility());
    }

    @Test
    public void aBoxFrameAfterThePageHasGoneReachesNoPage() throws Exception {
        open();
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions from background threads are collected instead of going unnoticed; the handler
        // is reset before the assertion so later tests use the default again.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        controller.pause().stop().destroy();
        controller = null;
        // The frame arrives after the activity is destroyed; the empty list shows it reached no
        // page and threw on no thread.
        box.push(frame(0x01, 0x02, 0, 10, 20, 30));
        Devices.settle();
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals(new ArrayList<>(), crashes);
    }

    @Test
    public void noiseButtonsSetTheBoxMode() throws Exception {
        HomeConnectokBinding home = open();
        home.btnAncTrans.performClick();
        // The transparency button sets box mode 2 and the off button mode 0; the off button then
        // gets its checked drawable.
        JLHomeTwsTest.await(() -> box.ancMode == 2);
        home.btnAncOff.performClick();
        JLHomeTwsTest.await(() -> box.ancMode == 0);
        assertEquals(R.drawable.ic_anc_off_checked, shadowOf(home.btnAncOff.getBackground()).getCreatedFromResId());
    }

    @Test
    public void renameNowReachesTheBoxAndTheTabReconnectsIt() throws Exception {
        // The permissions and the GPS provider are set up before open, so the reconnection at the
        // end of this test runs with them in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HomeConnectokBinding home = open();
        // a failed rename reply changes nothing
        box.push(frame(0x09, 0x02, 1));
        Devices.settle();
        // The failed reply leaves the link up, unlike the successful rename below.
        assertFalse(page.bleManager.isDisconnected());
        home.btnRename.performClick();
        ShadowLooper.idleMainLooper();
        View dialog = page.inputTextDialog.getView();
        ((TextView) dialog.findViewById(R.id.dialog_input_text_edit)).setText("Kitchen");
        dialog.findViewById(R.id.dialog_input_text_right_tv).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the reboot dialog sends the new name; the box then drops the link, and its
        // stored type stays 0.
        page.rebootDialog.getView().findViewById(R.id.tv_dialog_notify_bottom_right).performClick();
        JLHomeTwsTest.await(() -> "Kitchen".equals(box.name));
        JLHomeTwsTest.await(() -> page.bleManager.isDisconnected());
        assertEquals(0, dao.getDeviceByAddress(Devices.BOX).getType());
        // The box restarts under its new name: the home tab links to it again, over BLE.
        JLHomeTwsTest.await(() -> shown() instanceof JLHomeFragment && shown() != page);
        JLHomeTwsTest.await(() -> "Kitchen".equals(((JLHomeFragment) shown()).binding.tvDeviceName.getText().toString()));
    }

    private Fragment shown() {
        // The page the tab currently shows; it changes after a rename or an unbind.
        return tab.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content);
    }

    @Test
    public void unbindResetsTheBoxAndForgetsDevices() throws Exception {
        HomeConnectokBinding home = open();
        home.btnUnbind.performClick();
        ShadowLooper.idleMainLooper();
        page.unbindDialog.getView().findViewById(R.id.dialog_right_tv).performClick();
        // The box records exactly one reset.
        JLHomeTwsTest.await(() -> box.resets == 1);
        assertTrue(page.bleManager.isDisconnected());
        assertTrue(dao.getDeviceBeanList().isEmpty());
        // The default given here is true, so this passes only if the unbind wrote false.
        assertFalse(SPUtils.getInstance().getBoolean("KEY_RETRY_CONNECT_FIRST", true));
        JLHomeTwsTest.await(() -> shown() instanceof NoneDeviceFragment);
        // The tab ends on the no-device page with its empty layout shown.
        assertTrue(NoneDeviceFragmentTest.shown(((NoneDeviceFragment) shown()).binding.emptyLayout.container));
    }

    private Intent clicked(View button) {
        button.performClick();
        ShadowLooper.idleMainLooper();
        // Returns null when the click started nothing, so the caller's getComponent call would
        // throw.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void equaliserAndKeyButtonsOpenTheBoxScreens() throws Exception {
        HomeConnectokBinding home = open();
        Intent eq = clicked(home.btnEqualizer);
        assertEquals(BoxEqualizerActivity.class.getName(), eq.getComponent().getClassName());
        // Both box screens get the box address under key_search_device_addr.
        assertEquals(Devices.BOX, eq.getStringExtra("key_search_device_addr"));
        assertEquals(View.VISIBLE, home.btnKeySetting.getVisibility());
        Intent keys = clicked(home.btnKeySetting);
        assertEquals(KeyBoxSettingActivity.class.getName(), keys.getComponent().getClassName());
        assertEquals(Devices.BOX, keys.getStringExtra("key_search_device_addr"));
    }

    @Test
    public void keyScreenShowsAndSetsTheBoxKeys() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeyBoxSettingActivity.class)
                .putExtra("key_search_device_addr", Devices.BOX);
        KeyBoxSettingActivity keys = Robolectric.buildActivity(KeyBoxSettingActivity.class, intent).setup().get();
        LinearLayout rows = keys.findViewById(R.id.ll_content);
        // The key screen fills two rows once the box's key settings have been read.
        JLHomeTwsTest.await(() -> rows.getChildCount() == 2);
        String none = keys.getString(R.string.function_key_function_none);
        assertEquals(keys.getString(R.string.left_ear) + ": " + none, ((TextView) rows.getChildAt(0)).getText().toString());
        rows.getChildAt(0).performClick();
        // Choosing item 7 in the list dialog ends with box.keys entry 1 set to 7, and the row's
        // text ending in play/pause.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(7);
        JLHomeTwsTest.await(() -> box.keys.get(1) == 7);
        String play = keys.getString(R.string.function_key_function_play_pause);
        JLHomeTwsTest.await(() -> ((TextView) rows.getChildAt(0)).getText().toString().endsWith(play));
    }

    @Test
    public void searchScreenRingsTheBox() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDeviceActivity.class)
                .putExtra("key_search_device_addr", Devices.BOX);
        SearchDeviceActivity search = Robolectric.buildActivity(SearchDeviceActivity.class, intent).setup().get();
        // Settles the device side before the start button is pressed.
        Devices.settle();
        search.findViewById(R.id.search_start_button).performClick();
        // Pressing start makes the box ring, and the status text changes to search_device_ringing.
        JLHomeTwsTest.await(() -> box.ringing);
        TextView status = search.findViewById(R.id.tv_search_status);
        JLHomeTwsTest.await(() -> search.getString(R.string.search_device_ringing).equals(status.getText().toString()));
    }
}
