/*
 * Robolectric tests drive the JL page of connected TWS earbuds inside the home tab of a plain
 * activity. setUp starts the content server, turns the shadow Bluetooth adapter on, puts earbuds
 * in range at ADDR, connects them over RCSP and stores a matching device row, so the device is
 * both connected and stored before any page opens. setUp also resets the static flags the page
 * reads. open() hosts the tab and waits until the page has loaded its history device. await()
 * advances the looper clock, lets the radio settle, and fails the test if the condition never
 * holds. Each test then clicks views or changes the earbuds' fields, and checks text, drawables,
 * started intents, toasts or stored rows.
 */
package com.dalnevo.smart.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnevo.smart.R;
import com.dalnevo.smart.bean.device.HistoryDevice;
import com.dalnevo.smart.database.device.DeviceInfo;
import com.dalnevo.smart.database.device.DeviceInfoDao;
import com.dalnevo.smart.database.device.DeviceInfoDatabase;
import com.dalnevo.smart.utils.SPUtils;
import com.dalnevo.smart.view.home.equalizer.EqualizerActivity;
import com.dalnevo.smart.view.home.manage.DeviceManagerActivity;
import com.dalnevo.smart.view.home.scan.AddDeviceActivity;
import com.dalnevo.smart.view.home.search.SearchDeviceActivity;
import com.dalnevo.smart.view.home.setting.KeySettingActivity;
import com.dalnevo.smart.view.home.wallpaper.DeviceWallPaperActivity;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import host.ContentServer;
import host.Devices;
import unnamed.ConnectionManager;
import unnamed.EarphoneConstant;
import unnamed.HomeConnectokBinding;

/** The home page of connected JL TWS earbuds, against the RCSP stand-in and the content server. */
@RunWith(RobolectricTestRunner.class)
public class JLHomeTwsTest {
    /**
     * One address serves as the earbuds, the connection, the stored row, and the extras the page
     * puts on the intents it starts.
     */
    static final String ADDR = "12:34:56:78:9A:BC";
    /**
     * Tests write left, voiceMode and voiceModes here and read name and ringing; the page shows a
     * change only after looper time passes.
     */
    RCSPController.Earbuds buds;
    DeviceInfoDao dao;
    /**
     * Kept so tearDown can destroy the activity; aClosedPageNoLongerAsksForTheEq destroys it
     * itself and then sets it to null.
     */
    ActivityController<AppCompatActivity> controller;
    AppCompatActivity activity;
    /**
     * Both are set by open(); page is the JL fragment found inside the tab's content container.
     */
    DalnevoSmartHomeFragment tab;
    JLHomeFragment page;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        buds = RCSPController.putEarbudsInRange(ADDR, "JL Buds");
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDR));
        // Half a second of looper time lets the connection finish before the row is stored and a
        // page opens.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        dao = DeviceInfoDatabase.getDatabase(RuntimeEnvironment.getApplication()).deviceInfoDao();
        // The address goes in both address fields and the name matches the earbuds, so the page's
        // title is "JL Buds"; batteryRowsFollowDeviceTypeAndProject inserts a second row for ADDR
        // with other numbers before opening.
        dao.insertDeviceDB(new DeviceInfo(ADDR, ADDR, "JL Buds", 2, 1, 1, null, null, null));
        // These flags are static, so each test resets them; tests change isSupportEq and
        // deviceType and wait on projectInfoState.
        EarphoneConstant.isSupportEq = true;
        EarphoneConstant.deviceType = 0;
        DalnevoSmartHomeFragment.projectInfoState = 0;
    }

    @After
    public void tearDown() {
        // Null when a test failed before open() or destroyed the activity itself.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The home tab as the app hosts it, showing the JL page (chip 1) of the connected device. */
    static DalnevoSmartHomeFragment homeTab(AppCompatActivity activity) {
        // The chip is set before the tab exists, so the tab opens on the JL page.
        ConnectionManager.getInstance().connectEarbudsChip.setValue(1);
        DalnevoSmartHomeFragment tab = new DalnevoSmartHomeFragment();
        // commitNow adds the tab synchronously so its child fragment can be looked up right away;
        // the idle runs work the tab posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper();
        return tab;
    }

    /** Runs the app (100 ms of its clock at a time, with the radio and the server) until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 100 ms, i.e. 30 s of looper clock; the 5 ms real sleep gives other
        // threads such as the server time to answer.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Devices.settle();
            Thread.sleep(5);
        }
        // Checked once more so a timeout fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    private HomeConnectokBinding open() throws InterruptedException {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        tab = homeTab(activity);
        // The cast fails if the tab chose any child other than the JL page.
        page = (JLHomeFragment) tab.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content);
        await(() -> page.historyDevice != null);
        // Runs the work posted when historyDevice was set, so the views are filled before tests
        // read them.
        ShadowLooper.idleMainLooper();
        return page.binding.homeContent;
    }

    /**
     * Gives the drawable resource the background was inflated from, for comparison with R.drawable
     * ids.
     */
    private int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsNameBatteriesAndProjectInfo() throws Exception {
        HomeConnectokBinding home = open();
        assertEquals("JL Buds", page.binding.tvDeviceName.getText().toString());
        assertEquals("80%", home.tvLeftBattery.getText().toString());
        assertEquals("75%", home.tvRightBattery.getText().toString());
        assertEquals("60%", home.tvBoxBattery.getText().toString());
        await(() -> DalnevoSmartHomeFragment.projectInfoState == 1);
        assertNull(home.ivDeviceImage.getBackground());
        // 40% shows after 2 s of looper time, while the other batteries keep their values.
        buds.left = 40;
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("40%", home.tvLeftBattery.getText().toString());
    }

    @Test
    public void batteryRowsFollowDeviceTypeAndProject() throws Exception {
        EarphoneConstant.deviceType = 1;
        dao.insertDeviceDB(new DeviceInfo(ADDR, ADDR, "JL Buds", 2, 9, 9, null, null, null));
        HomeConnectokBinding home = open();
        // With deviceType 1 the page retries its load; the checks wait for that retry.
        await(() -> page.hasRetriedLoad);
        assertEquals(R.drawable.iv_home_headset_glasses, background(home.ivDeviceImage));
        assertEquals(View.GONE, home.layoutLeftBattery.getVisibility());
        assertEquals(View.VISIBLE, home.layoutBoxBattery.getVisibility());
        // The box row shows the left earbud's level here: left 80 shows "80%", and after left = 30
        // it shows "30%".
        assertEquals("80%", home.tvBoxBattery.getText().toString());
        // The project key is stored before the 4 s, so the next update runs with this project set.
        SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", "6658-8229");
        buds.left = 30;
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("30%", home.tvBoxBattery.getText().toString());
    }

    @Test
    public void noiseModeFollowsButtonsAndEarbuds() throws Exception {
        // With the extra mode added before opening, the page lists 3 voice-mode items.
        buds.voiceModes.add(7);
        HomeConnectokBinding home = open();
        assertEquals(View.VISIBLE, home.layoutNoiseControl.getVisibility());
        assertEquals(3, page.voiceModeItems.size());
        assertEquals(R.drawable.ic_anc_off_checked, background(home.btnAncOff));
        // A click sends mode 1 to the earbuds and checks the ANC-on button; when the earbuds
        // report mode 2, transparency is checked and ANC-on is unchecked.
        home.btnAncOn.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, buds.voiceMode);
        assertEquals(R.drawable.ic_anc_on_checked, background(home.btnAncOn));
        buds.voiceMode = 2;
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(R.drawable.ic_anc_trans_checked, background(home.btnAncTrans));
        assertEquals(R.drawable.ic_anc_on_unchecked, background(home.btnAncOn));
    }

    /**
     * The rename dialog must already be shown; a rejected name leaves the same dialog open for the
     * next call.
     */
    private void enterName(String name) {
        View dialog = page.inputTextDialog.getView();
        ((EditText) dialog.findViewById(R.id.dialog_input_text_edit)).setText(name);
        dialog.findViewById(R.id.dialog_input_text_right_tv).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void renameChecksTheNameThenRenamesEarbudsAndRow() throws Exception {
        HomeConnectokBinding home = open();
        home.btnRename.performClick();
        ShadowLooper.idleMainLooper();
        enterName("");
        assertEquals(activity.getString(R.string.tip_empty_device_name), ShadowToast.getTextOfLatestToast());
        enterName("JL Buds");
        assertEquals(activity.getString(R.string.tip_same_device_name), ShadowToast.getTextOfLatestToast());
        // 21 ASCII characters are 21 bytes, one over the limit of 20 the toast names.
        enterName("A name of 21 bytes...");
        assertEquals(activity.getString(R.string.device_name_over_limit, 20), ShadowToast.getTextOfLatestToast());
        enterName("New Buds");
        // An accepted name closes the dialog and updates the title at once; the earbuds and the
        // row change only after the reboot dialog's bottom-left button.
        assertNull(page.inputTextDialog);
        assertEquals("New Buds", page.binding.tvDeviceName.getText().toString());
        page.rebootDialog.getView().findViewById(R.id.tv_dialog_notify_bottom_left).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("New Buds", buds.name);
        assertEquals("New Buds", dao.getDeviceByAddress(ADDR).getDeviceName());
        // Renaming keeps the earbuds connected.
        assertTrue(RCSPController.getInstance().isDeviceConnected());
    }

    @Test
    public void unbindDisconnectsAndForgetsEveryDevice() throws Exception {
        // A second stored device shows that unbinding clears every row, not just the connected
        // one.
        dao.insertDeviceDB(new DeviceInfo("AA:BB:CC:DD:EE:FF", "AA:BB:CC:DD:EE:FF", "Other", 2, 1, 1, null, null, null));
        HomeConnectokBinding home = open();
        home.btnUnbind.performClick();
        ShadowLooper.idleMainLooper();
        page.unbindDialog.getView().findViewById(R.id.dialog_right_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(RCSPController.getInstance().isDeviceConnected());
        // After the disconnect the tab swaps its child for the no-device page.
        await(() -> tab.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content) instanceof NoneDeviceFragment);
        assertTrue(dao.getDeviceBeanList().isEmpty());
        // The default passed is true, so only a stored false passes.
        assertFalse(SPUtils.getInstance().getBoolean("KEY_RETRY_CONNECT_FIRST", true));
    }

    @Test
    public void aClosedPageNoLongerAsksForTheEq() throws Exception {
        open();
        // The page is destroyed before the reconnect; controller is nulled so tearDown does not
        // destroy it again.
        controller.pause().stop().destroy();
        controller = null;
        // A one-element array, so the anonymous callback can count the EQ replies.
        int[] eqReplies = {0};
        RCSPController.getInstance().addBTRcspEventCallback(new BTRcspEventCallback() {
            @Override
            public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
                eqReplies[0]++;
            }
        });
        // If a page still listened, this reconnect would draw an EQ reply within the second that
        // follows.
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDR));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, eqReplies[0]);
    }

    /**
     * Returns the next started activity, or null when the click started none.
     */
    private Intent clicked(View button) {
        button.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        HomeConnectokBinding home = open();
        assertEquals(AddDeviceActivity.class.getName(), clicked(page.binding.btnAddDevice).getComponent().getClassName());
        assertEquals(DeviceManagerActivity.class.getName(), clicked(page.binding.btnDeviceManager).getComponent().getClassName());
        Intent search = clicked(home.btnSearchDevice);
        assertEquals(SearchDeviceActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(ADDR, search.getStringExtra("key_search_device_addr"));
        Intent eq = clicked(home.btnEqualizer);
        assertEquals(EqualizerActivity.class.getName(), eq.getComponent().getClassName());
        assertEquals(ADDR, eq.getStringExtra("key_search_device_addr"));
        Intent keys = clicked(home.btnKeySetting);
        assertEquals(KeySettingActivity.class.getName(), keys.getComponent().getClassName());
        assertEquals(ADDR, ((HistoryDevice) keys.getSerializableExtra("key_earphone_history_record")).getDevice().getDeviceAddress());
        // The wallpaper button becomes visible only after the page's later load, so the test waits
        // for it.
        await(() -> home.btnWallpaper.getVisibility() == View.VISIBLE); // the TWS row: the case has a screen
        assertEquals(DeviceWallPaperActivity.class.getName(), clicked(home.btnWallpaper).getComponent().getClassName());
        // The flag is read at click time, so turning it off after opening makes the equalizer
        // click start nothing and show a toast.
        EarphoneConstant.isSupportEq = false;
        assertNull(clicked(home.btnEqualizer));
        assertEquals(activity.getString(R.string.not_support_model), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchScreenRingsTheEarbuds() {
        // The search screen is opened directly with the address extra, as the home page's search
        // button sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDeviceActivity.class)
                .putExtra("key_search_device_addr", ADDR);
        SearchDeviceActivity search = Robolectric.buildActivity(SearchDeviceActivity.class, intent).setup().get();
        search.findViewById(R.id.search_start_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(buds.ringing);
        TextView status = search.findViewById(R.id.tv_search_status);
        assertEquals(search.getString(R.string.search_device_ringing), status.getText().toString());
        search.findViewById(R.id.search_stop_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(buds.ringing);
    }
}
