/*
 * Exercises LxHomeFragment for Lx earbuds from DeviceRepository and for a GattDevice screen. The
 * fragment is hosted in a bare activity, or inside MainActivity's home tab for unbinding. Each
 * test starts ContentServer so project rows can load, connects a device and opens the page, then
 * polls with await, which advances the main looper and settles the devices until the view shows
 * the expected state. The checks cover batteries, the ANC switch, renaming, unbinding, the screens
 * each button starts, and the heartbeat cleanup after the link drops.
 */
package com.dalnevo.smart.view.home.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dalnevo.smart.MainActivity;
import com.dalnevo.smart.R;
import com.dalnevo.smart.bean.ProjectInfo;
import com.dalnevo.smart.database.device.DeviceInfo;
import com.dalnevo.smart.database.device.DeviceInfoDao;
import com.dalnevo.smart.database.device.DeviceInfoDatabase;
import com.dalnevo.smart.utils.SPUtils;
import com.dalnevo.smart.view.home.DalnevoSmartHomeFragment;
import com.dalnevo.smart.view.home.NoneDeviceFragment;
import com.dalnevo.smart.view.home.equalizer.BoxEqualizerActivity;
import com.dalnevo.smart.view.home.lx.equalizer.LxEqualizerActivity;
import com.dalnevo.smart.view.home.lx.lxWallpaper.LxDeviceWallPaperActivity;
import com.dalnevo.smart.view.home.lx.search.LxSearchDeviceActivity;
import com.dalnevo.smart.view.home.lx.setting.LxKeySettingActivity;
import com.dalnevo.smart.view.home.manage.DeviceManagerActivity;
import com.dalnevo.smart.view.home.scan.AddDeviceActivity;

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

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import host.ContentServer;
import host.Devices;
import host.GattDevice;
import lx.DeviceRepository;
import unnamed.ActiveDevice;
import unnamed.ConnectionManager;
import unnamed.LayoutLxHomeContentBinding;
import unnamed.SupportConfig;

/** The home page of Lx earbuds and of a screen device, against the device stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LxHomeFragmentTest {
    static final String ADDR = "12:34:56:78:9A:BD";
    DeviceInfoDao dao;
    LxHomeFragment page;
    ActivityController<AppCompatActivity> host;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        // The page writes its device rows to this table; the tests read them back through this
        // DAO.
        dao = DeviceInfoDatabase.getDatabase(RuntimeEnvironment.getApplication()).deviceInfoDao();
    }

    /** Runs the app's clock 100 ms at a time, with the radio and the server, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The 15-second limit is wall-clock time, while each turn advances the app's looper by 100
        // ms; once the limit passes with the condition still false, the final assertTrue fails the
        // test.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Devices.settle();
            // The short real sleep gives threads outside the main looper time to run between
            // turns.
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lx earbuds of a project the server knows: pid 4 (Lx earbuds), pid 2 (one battery). */
    private DeviceRepository.Earbuds connectEarbuds(int pid, int vid) {
        // The earbuds enter range before bondDevice makes them the active device, and a second of
        // looper time lets the bond settle.
        DeviceRepository.Earbuds buds = DeviceRepository.putEarbudsInRange(ADDR, "Lx Buds");
        DeviceRepository.getInstance().bondDevice(new ActiveDevice(ADDR, pid, vid));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return buds;
    }

    private GattDevice connectScreen() {
        GattDevice screen = Devices.screen();
        // The row gives the page its name before any GATT reply, which is why the name is checked
        // right after open.
        dao.insertDeviceDB(new DeviceInfo(Devices.SCREEN, Devices.SCREEN, "Screen S1", 3, 3, 1, null, null, Devices.SCREEN));
        // Publishing the active device directly links the page to the screen without a bond step.
        DeviceRepository.getInstance().getActiveDevice().setValue(new ActiveDevice(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Devices.SCREEN), 3, 1, false, true));
        return screen;
    }

    private LayoutLxHomeContentBinding open() {
        // A plain AppCompatActivity hosts the page; commitNow adds it at once, so requireView
        // works on the next line.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        page = LxHomeFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The page's content block is an included layout with id home_content, bound from that
        // view.
        return LayoutLxHomeContentBinding.bind(page.requireView().findViewById(R.id.home_content));
    }

    private String name() {
        return text(page.requireView().findViewById(R.id.tv_device_name));
    }

    private void click(int id) {
        page.requireView().findViewById(id).performClick();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static Intent started() {
        // Each call takes the next started intent off Robolectric's queue, so successive calls see
        // successive launches, and null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void rename(String name) {
        // inputTextDialog exists only after the rename button has been clicked.
        EditText edit = page.inputTextDialog.getView().findViewById(R.id.dialog_input_text_edit);
        edit.setText(name);
        page.inputTextDialog.getView().findViewById(R.id.dialog_input_text_right_tv).performClick();
        // 200 ms of looper time lets the page check the name and then post its toast or send the
        // name.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    @Test
    public void showsTheEarbudsAndFollowsTheirAncMode() throws Exception {
        DeviceRepository.Earbuds buds = connectEarbuds(4, 1);
        buds.keySettings.put(2, -1); // a signed byte 0xFF
        // earbudsChanged publishes the edited key settings before the page opens.
        DeviceRepository.earbudsChanged();
        LayoutLxHomeContentBinding home = open();
        // A null background marks the project's picture as loaded; with no project the page sets a
        // default background, as batteryFollowsTheProjectType checks.
        await(() -> home.deviceImageView.getBackground() == null && "Lx Buds".equals(name()));
        await(() -> "70%".equals(text(home.tvBoxBattery)));
        // Opening the page stores the earbuds in the device table with type 6.
        assertEquals(6, dao.getDeviceByAddress(ADDR).getType());
        // A value of -1 for key 2 is saved as function 0, not as the raw value.
        assertEquals(0, SPUtils.getInstance().getInt("SP_KEY_LX_RIGHT_ONE_FUNCTION", -1)); // "None"
        int purple = ContextCompat.getColor(page.requireContext(), R.color.base_purple);
        assertEquals(View.VISIBLE, home.ancLayout.getVisibility());
        // The active ANC label is drawn in base_purple, and the earbuds start with ANC off.
        assertEquals(purple, home.tvAncOff.getCurrentTextColor());

        // Each ANC button sends its mode to the earbuds, 1 for on and 2 for transparency, and
        // moves the purple to its own label.
        home.ancOnButton.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(1, buds.ancMode);
        assertEquals(purple, home.tvAncOn.getCurrentTextColor());
        home.ancTransButton.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(2, buds.ancMode);
        assertEquals(purple, home.tvAncTrans.getCurrentTextColor());
    }

    @Test
    public void batteryFollowsTheProjectType() throws Exception {
        DeviceRepository.Earbuds buds = connectEarbuds(4, 1);
        LayoutLxHomeContentBinding home = open();
        // Both earbud levels come from the earbuds' reports; once twsConnected is false the right
        // one shows "?".
        await(() -> "90%".equals(text(home.tvLeftBattery)) && "85%".equals(text(home.tvRightBattery)));
        buds.twsConnected = false; // the right earbud is gone
        DeviceRepository.earbudsChanged();
        await(() -> "?".equals(text(home.tvRightBattery)) && home.deviceImageView.getBackground() == null);
        // With no project the page falls back to a default picture, so the background is set.
        page.setDataSuccess((ProjectInfo) null, false, false); // no project: the default picture
        assertNotNull(home.deviceImageView.getBackground());

    }

    @Test
    public void renameRefusesBadNamesAndSendsAGoodOne() throws Exception {
        DeviceRepository.Earbuds buds = connectEarbuds(4, 1);
        open();
        // The rename button shows only once the page has the device's data; clicking it earlier
        // would open no dialog.
        await(() -> page.requireView().findViewById(R.id.rename_button).getVisibility() == View.VISIBLE);
        click(R.id.rename_button);
        ShadowLooper.idleMainLooper();
        // The checks run in order: an empty name, the current name, then "An earbuds name too
        // long", which is 24 bytes against the 20-byte limit.
        rename("");
        assertEquals("The name is empty", ShadowToast.getTextOfLatestToast());
        rename("Lx Buds");
        assertEquals("The name is unchanged", ShadowToast.getTextOfLatestToast());
        rename("An earbuds name too long");
        assertEquals("The name may be at most 20 bytes", ShadowToast.getTextOfLatestToast());
        // "New Buds" is 8 bytes, so it passes, reaches the earbuds and replaces the shown name.
        rename("New Buds");
        assertEquals("New Buds", buds.name);
        assertEquals("New Buds", name());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    /** The page as the home tab shows it (chip 2: Lx earbuds), or the tab's no-device page. */
    private static Fragment homePage(MainActivity main) {
        // MainActivity's home tab is a DalnevoSmartHomeFragment that shows the device page in
        // fl_fragment_content; null means no such fragment is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DalnevoSmartHomeFragment) {
                return f.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content);
            }
        }
        return null;
    }

    @Test
    public void unbindResetsAndForgetsTheEarbuds() throws Exception {
        DeviceRepository.Earbuds buds = connectEarbuds(4, 1);
        // Setting key 1 to 1 gives unbinding a value that differs from the one it writes back.
        buds.keySettings.put(1, 1);
        // Chip 2 makes the home tab show the Lx page once MainActivity starts.
        ConnectionManager.getInstance().connectEarbudsChip.setValue(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        page = (LxHomeFragment) homePage(main);
        await(() -> dao.getDeviceByAddress(ADDR) != null && "Lx Buds".equals(name()));
        click(R.id.unbind_button);
        ShadowLooper.idleMainLooper();
        // Confirming with the dialog's right button runs the unbind.
        page.unbindingDeviceDialog.getView().findViewById(R.id.dialog_right_tv).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Unbinding writes 7 into key 1, clears the active device and empties the device table,
        // after which the home tab swaps to NoneDeviceFragment.
        assertEquals(7, (int) buds.keySettings.get(1));
        assertNull(DeviceRepository.getInstance().getActiveDevice().getValue());
        assertTrue(dao.getDeviceBeanList().isEmpty());
        await(() -> homePage(main) instanceof NoneDeviceFragment);
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        connectEarbuds(4, 1);
        LayoutLxHomeContentBinding home = open();
        // The buttons act on the loaded project, so the test waits for it first.
        await(() -> home.deviceImageView.getBackground() == null); // the project is loaded
        home.equalizerButton.performClick();
        Intent eq = started();
        assertEquals(LxEqualizerActivity.class.getName(), eq.getComponent().getClassName());
        // The Lx equaliser receives the address under its own lx_ key.
        assertEquals(ADDR, eq.getStringExtra("lx_key_search_device_addr"));
        home.keySettingButton.performClick();
        assertEquals(LxKeySettingActivity.class.getName(), started().getComponent().getClassName());
        home.searchDeviceButton.performClick();
        // The search button passes the address under the same lx_ key.
        assertEquals(ADDR, started().getStringExtra("lx_key_search_device_addr"));
        click(R.id.add_device_button);
        assertEquals(AddDeviceActivity.class.getName(), started().getComponent().getClassName());
        click(R.id.device_manager_button);
        assertEquals(DeviceManagerActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(View.GONE, home.wallpaperButton.getVisibility()); // earbuds have no screen
        // SupportConfig.supportEqualizer is static and is turned off only after the other clicks,
        // so the earlier equaliser click still opens its screen; now a toast replaces the launch.
        SupportConfig.supportEqualizer = false;
        home.equalizerButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Not supported by this model", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void wallpaperOfEarbudsWithoutAScreenOpensNothing() throws Exception {
        // The pid 1 row shows the wallpaper button, but the click starts nothing because earbuds
        // have no screen.
        connectEarbuds(1, 1); // a project row that allows wallpapers
        LayoutLxHomeContentBinding home = open();
        await(() -> home.wallpaperButton.getVisibility() == View.VISIBLE);
        home.wallpaperButton.performClick();
        assertNull(started());
    }

    @Test
    public void screenDevicePageWorksOverGatt() throws Exception {
        GattDevice screen = connectScreen();
        // The screen reports these three levels, shown as the left, right and case percentages.
        screen.left = 60;
        screen.right = 50;
        screen.caseLevel = 40;
        LayoutLxHomeContentBinding home = open();
        assertEquals("Screen S1", name());
        await(() -> "60%".equals(text(home.tvLeftBattery)) && "50%".equals(text(home.tvRightBattery))
                && "40%".equals(text(home.tvBoxBattery)) && home.deviceImageView.getBackground() == null);
        assertEquals(View.VISIBLE, home.renameButton.getVisibility()); // as the screen's row allows
        assertEquals(View.GONE, home.keySettingButton.getVisibility()); // its row has no ANC

        home.equalizerButton.performClick();
        // A screen device opens the box equaliser, not the Lx one.
        assertEquals(BoxEqualizerActivity.class.getName(), started().getComponent().getClassName());
        home.wallpaperButton.performClick();
        Intent wallpaper = started();
        assertEquals(LxDeviceWallPaperActivity.class.getName(), wallpaper.getComponent().getClassName());
        // The wallpaper page receives the screen's address as mac_address.
        assertEquals(Devices.SCREEN, wallpaper.getStringExtra("mac_address"));

        click(R.id.rename_button);
        ShadowLooper.idleMainLooper();
        // The new name is written to the screen over GATT and stored in its device row, and
        // KEY_RETRY_CONNECT_FIRST is set.
        rename("Screen S2");
        await(() -> "Screen S2".equals(screen.name));
        assertEquals("Screen S2", dao.getDeviceByAddress(Devices.SCREEN).getDeviceName());
        assertTrue(SPUtils.getInstance().getBoolean("KEY_RETRY_CONNECT_FIRST", false));

        screen.setInRange(false); // the link drops and the active device is cleared
        await(() -> DeviceRepository.getInstance().getActiveDevice().getValue() == null);
        // After the drop, destroying the host must leave no heartbeat callback queued on the
        // page's handler.
        host.pause().stop().destroy();
        assertFalse(page.handler.hasCallbacks(page.heartbeatRunnable));
    }
}
