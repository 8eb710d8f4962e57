/*
 * Tests that add one device of each kind through the real screens: MainActivity's empty home page,
 * AddDeviceActivity's scan list, then whichever connect activity the tapped item's intent names.
 * Each test first registers a device through host.Devices and, for earbuds, puts it in range on
 * RCSPController or DeviceRepository. It then checks the stored DeviceInfo type and pid, the chip
 * value and the fragment shown in the home tab. The main controller is assigned by every test and
 * destroyed in tearDown; setUp clears earlier connections through NoneDeviceFragmentTest's helper.
 */
package com.dalnevo.smart.view.home;

import static com.dalnevo.smart.view.home.NoneDeviceFragmentTest.LX;
import static com.dalnevo.smart.view.home.NoneDeviceFragmentTest.TWS;
import static com.dalnevo.smart.view.home.NoneDeviceFragmentTest.chip;
import static com.dalnevo.smart.view.home.NoneDeviceFragmentTest.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnevo.smart.MainActivity;
import com.dalnevo.smart.R;
import com.dalnevo.smart.database.device.DeviceInfo;
import com.dalnevo.smart.database.device.DeviceInfoDatabase;
import com.dalnevo.smart.view.home.lx.LxHomeFragment;
import com.dalnevo.smart.view.home.lx.connect.LxConnectActivity;
import com.dalnevo.smart.view.home.manage.DeviceManagerActivity;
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
import org.robolectric.shadows.ShadowLooper;

import host.Devices;
import lx.DeviceRepository;

/** Adding a device of each kind from the home tab: scan, connect, store, the home page. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    /**
     * Assigned by every test, directly or through addTheDeviceFound, because tearDown dereferences
     * it without a null check.
     */
    private ActivityController<MainActivity> main;
    /**
     * The activity started after the scan tap; its class is read from the intent, so it differs by
     * device kind.
     */
    private Activity connect;

    @Before
    public void setUp() throws Exception {
        NoneDeviceFragmentTest.forgetConnections();
        // The default adapter reports enabled before MainActivity or the scan screen is built.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    /** From the empty home page: the add button, the scan's list, a tap on the one device found. */
    private void addTheDeviceFound() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        NoneDeviceFragmentTest.page(main.get()).binding.emptyLayout.btnAddDevice.performClick();
        // The add button's started intent is used to build AddDeviceActivity, so the scan screen
        // gets whatever extras the home page put in it.
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // Exactly one entry is expected, the device the test registered; list.getChildAt(0) below
        // relies on this.
        assertEquals(1, add.adapter.getData().size());
        RecyclerView list = add.findViewById(R.id.rc_add_device_list);
        // A RecyclerView built this way has no child views until it is measured and laid out, so
        // an explicit 1080×1920 pass creates row 0 to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        assertTrue(add.isFinishing());
        Intent next = shadowOf(add).getNextStartedActivity();
        // The class named by the add screen's intent is loaded and built, so TWS, box, screen and
        // Lx earbuds each go through their own connect path.
        connect = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // The callers' checks on stored rows, chip() and the home page all come after this
        // pass(3000).
        pass(3000);
    }

    private DeviceInfo stored(String address) {
        // Returns null for an address with no row, which lxConnectShowsConnectingThenCloses relies
        // on.
        return DeviceInfoDatabase.getDatabase(RuntimeEnvironment.getApplication()).deviceInfoDao().getDeviceByAddress(address);
    }

    /** The page the home tab shows. */
    private Fragment homePage() {
        // Idles first so pending fragment transactions are committed before the lookup; the home
        // tab is found by its tag, and the page it shows is its child in fl_fragment_content.
        ShadowLooper.idleMainLooper();
        DalnevoSmartHomeFragment home = (DalnevoSmartHomeFragment) main.get().getSupportFragmentManager().findFragmentByTag("DalnevoSmartHomeFragment");
        return home.getChildFragmentManager().findFragmentById(R.id.fl_fragment_content);
    }

    @Test
    public void twsEarbudsConnectOverRcspAndAreListed() throws Exception {
        Devices.add("tws", TWS, "JL Buds");
        RCSPController.putEarbudsInRange(TWS, "JL Buds");
        addTheDeviceFound();
        assertTrue(RCSPController.getInstance().isDeviceConnected());
        // TWS earbuds are stored with type 2 and pid 1.
        assertEquals(2, stored(TWS).getType());
        assertEquals(1, stored(TWS).getPid());
        assertEquals(Integer.valueOf(1), chip());
        assertTrue(homePage() instanceof JLHomeFragment);
        assertTrue(connect.isFinishing());
        DeviceManagerActivity manager = Robolectric.buildActivity(DeviceManagerActivity.class).setup().get();
        // The device manager lists the stored earbuds as its first entry.
        assertEquals(TWS, manager.adapter.getData().get(0).getDeviceAddress());
        // The earbuds go away: the home tab is the no-device page again.
        RCSPController.takeEarbudsOutOfRange();
        // After the earbuds leave range and 500 ms pass, the tab goes back to NoneDeviceFragment.
        pass(500);
        assertTrue(homePage() instanceof NoneDeviceFragment);
    }

    @Test
    public void boxConnectsOverBle() throws Exception {
        Devices.box();
        addTheDeviceFound();
        assertEquals(0, stored(Devices.BOX).getType());
        assertEquals(2, stored(Devices.BOX).getPid());
        // The box is stored as type 0 with pid 2 and also becomes the repository's active device.
        assertEquals(Devices.BOX, DeviceRepository.getInstance().getActiveDevice().getValue().getAddress());
        assertTrue(homePage() instanceof JLHomeFragment);
    }

    @Test
    public void screenDeviceConnectsThroughLxConnectAndIsStored() throws Exception {
        Devices.screen();
        addTheDeviceFound();
        assertTrue(connect instanceof LxConnectActivity);
        // The screen device goes through LxConnectActivity and is stored with type 3 and pid 3,
        // and chip reads 3.
        assertEquals(3, stored(Devices.SCREEN).getType());
        assertEquals(3, stored(Devices.SCREEN).getPid());
        assertEquals(Integer.valueOf(3), chip());
        assertTrue(homePage() instanceof LxHomeFragment);
    }

    @Test
    public void lxEarbudsConnectThroughTheRepository() throws Exception {
        Devices.add("lx", LX, "Lx Buds");
        DeviceRepository.putEarbudsInRange(LX, "Lx Buds");
        addTheDeviceFound();
        assertEquals(LX, DeviceRepository.getInstance().getActiveDevice().getValue().getAddress());
        assertEquals(Integer.valueOf(2), chip());
        assertTrue(homePage() instanceof LxHomeFragment);
        // The Lx earbuds are stored with type 6 and give chip 2, unlike the TWS pair's 1.
        assertEquals(6, stored(LX).getType());
        DeviceRepository.takeEarbudsOutOfRange();
        pass(500);
        assertTrue(homePage() instanceof NoneDeviceFragment);
    }

    @Test
    public void lxConnectShowsConnectingThenCloses() throws Exception {
        Devices.add("lx", LX, "Lx Buds");
        // Out of range from the start, so the connect attempt cannot succeed.
        DeviceRepository.takeEarbudsOutOfRange();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The device picked, as AddDeviceActivity hands it on.
        ActivityController<AddDeviceActivity> add = Robolectric.buildActivity(AddDeviceActivity.class).setup();
        // The item listener is called directly for position 0 with a null view, so no scan list
        // layout is needed here.
        add.get().adapter.getOnItemClickListener().onItemClick(add.get().adapter, null, 0);
        LxConnectActivity lx = Robolectric.buildActivity(LxConnectActivity.class, shadowOf(add.get()).getNextStartedActivity()).setup().get();
        assertEquals("Connecting…", ((android.widget.TextView) lx.findViewById(R.id.tv_connect_status)).getText().toString());
        pass(1000);
        // After 1000 ms the connect screen closes, leaving no chip value and no stored row.
        assertTrue(lx.isFinishing());
        assertNull(chip());
        assertNull(stored(LX));
    }
}
