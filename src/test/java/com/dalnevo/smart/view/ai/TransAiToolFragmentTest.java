/*
 * Robolectric tests of MainActivity's AI tab. They check which tools the grid shows for the stored
 * feature flags and link state, which page each tool or button opens, and how an opened page sets
 * the keys of linked earbuds or a box and restores them when it closes. Devices are driven through
 * RCSPController, DeviceRepository and host.Devices, and asynchronous outcomes are awaited with
 * Devices.await. Helpers lay out the grid to read its titles, find a row by title, and take the
 * next started intent, or build its page.
 */
package com.dalnevo.smart.view.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnevo.smart.MainActivity;
import com.dalnevo.smart.R;
import com.dalnevo.smart.database.device.DeviceInfo;
import com.dalnevo.smart.database.device.DeviceInfoDatabase;
import com.dalnevo.smart.utils.ProjectInfoCacheUtil;
import com.dalnevo.smart.utils.SPUtils;
import com.dalnevo.smart.view.ai.audioscreen.AudioCaptureActivity;
import com.dalnevo.smart.view.ai.trans.FreedomTalkActivity;
import com.dalnevo.smart.view.ai.trans.TransAiActivity;
import com.dalnevo.smart.view.home.JLHomeFragment;
import com.dalnevo.smart.view.guid.NewStudentGuideActivity;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import host.ContentServer;
import host.Devices;
import host.GattDevice;
import lx.DeviceRepository;
import unnamed.ActiveDevice;
import unnamed.ConnectionManager;

@RunWith(RobolectricTestRunner.class)
public class TransAiToolFragmentTest {

    /**
     * Used to look up the resource strings the rows' titles are compared with.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Both link flags are static and outlive a test, so each test starts with neither BLE nor
        // SPP marked connected.
        ProjectInfoCacheUtil.bleConnected = false;
        ProjectInfoCacheUtil.sppConnected = false;
    }

    /** The launcher, its AI tab tapped as soon as it shows, before what is pending has run. */
    private static MainActivity aiTab() {
        // Unlike setup(), this stops after resume, so the tab click below happens before visible()
        // attaches the window.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume();
        ((ViewGroup) start.get().findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        // Attaching the window, giving it focus and then idling runs the queued start-up work with
        // the AI tab already selected.
        start.visible().windowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        return start.get();
    }

    private static BluetoothDevice remote(String mac) {
        // The address must be a valid MAC string, or getRemoteDevice throws.
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }

    /** The function of a single tap on that key of the JL earbuds. */
    private static int tap(RCSPController.Earbuds buds, int key) {
        // A row matches when its first entry is the key and its second is 1, and its third entry
        // is returned, e.g. {1, 1, 7} gives 7 for key 1; -1 when no row matches.
        for (int[] k : buds.keySettings) if (k[0] == key && k[1] == 1) return k[2];
        return -1;
    }

    private static List<String> titles(RecyclerView list) {
        // Rows exist as children only after layout, so the list is measured and laid out at 1080 x
        // 4000 px first; rows beyond that height are not counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static View item(RecyclerView list, String title) {
        // Searches the children of the last layout, so titles must have run since the grid last
        // changed; a missing title fails with the title as the message.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((TextView) child.findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                return child;
            }
        }
        throw new AssertionError(title);
    }

    private String startedClass(MainActivity activity) {
        // Each call consumes one intent from the activity's started-activity queue; with nothing
        // started, getComponent throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void gridFollowsFlagsAndLinkStateAndEachToolOpensItsPageOncePerFastTap() throws InterruptedException {
        MainActivity activity = aiTab();
        RecyclerView list = activity.findViewById(R.id.tool_list);
        // nothing connected: all six tools
        assertEquals(6, titles(list).size());
        // With no link, the AI button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ai_button).getVisibility());

        Thread.sleep(600); // the fast-tap window is wall-clock time
        item(list, app.getString(R.string.trans_freedom_talk_tip)).performClick();
        // The second tap falls inside the fast-tap window, so only one start is queued, which
        // assertNull confirms after the first is taken.
        item(list, app.getString(R.string.trans_freedom_talk_tip)).performClick();
        assertEquals(FreedomTalkActivity.class.getName(), startedClass(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a link is up: only the tools the stored flags allow, live and two-ear translation among them
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_LIVE_TRANSLATION", true);
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_DOUBLE_HEADSET", true);
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_AI", true);
        // No looper idle follows, so the grid must already reflect this value when titles lays the
        // list out next.
        ConnectionManager.getInstance().connectEarbudsChip.setValue(3);
        List<String> shown = titles(list);
        // Compared as a List, so the tools must appear in exactly this order.
        assertEquals(List.of(app.getString(R.string.trans_tow_ear_tip), app.getString(R.string.trans_audio_capture_tip),
                app.getString(R.string.trans_photo_tip)), shown);
        Thread.sleep(600); // the fast-tap window is wall-clock time
        item(list, app.getString(R.string.trans_audio_capture_tip)).performClick();
        assertEquals(AudioCaptureActivity.class.getName(), startedClass(activity));

        // With AI allowed by the stored flag, this click starts ChatGptAiActivity; the guide
        // button then starts NewStudentGuideActivity.
        activity.findViewById(R.id.ai_button).performClick();
        assertEquals(ChatGptAiActivity.class.getName(), startedClass(activity));
        activity.findViewById(R.id.guide_button).performClick();
        assertEquals(NewStudentGuideActivity.class.getName(), startedClass(activity));
    }

    /** Opens the page the AI tab just started, as the system would. */
    private static ActivityController<? extends Activity> open(MainActivity activity) {
        // Relies on the tab having just started a page; the page is built from that same intent,
        // so it sees the extras the tab set.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try {
            // setup runs the page through create, start, resume and visible, so its start-up key
            // changes begin here.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void liveTranslationShowsWithTwsEarbudsAsTheirServedRowAllows() throws Exception {
        // Started before MainActivity, so the app's server requests in this test get answers.
        ContentServer.start();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Puts JL earbuds with this address and name in range, then connects them over RCSP.
        RCSPController.Earbuds jl = RCSPController.putEarbudsInRange("10:00:00:00:7A:01", "JL Buds");
        RCSPController.getInstance().connectDevice(remote(jl.address));
        // Advances the main looper by 500 ms, so work the connect posted runs before the stored
        // row is added.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        DeviceInfoDatabase.getDatabase(app).deviceInfoDao().insertDeviceDB(new DeviceInfo(jl.address, jl.address, "JL Buds", 2, 1, 1, null, null, null));
        ConnectionManager.getInstance().connectEarbudsChip.setValue(1);
        // setup rather than aiTab, so the home page runs and loads the served project before the
        // tab is picked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home page loads the project of pid 1 from the server
        Devices.await(() -> SPUtils.getInstance().getBoolean("SP_KEY_SUPPORT_LIVE_TRANSLATION", false));
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        // Idles once, so the tab switch and the grid rebuild run before the grid is read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.tool_list);
        // containsAll, not equals: only these three tools are required, whatever else the served
        // row adds.
        assertTrue(titles(list).containsAll(List.of(app.getString(R.string.trans_freedom_talk_tip),
                app.getString(R.string.trans_audio_capture_tip), app.getString(R.string.trans_video_or_audio_tip))));
        Thread.sleep(600); // the fast-tap window is wall-clock time
        item(list, app.getString(R.string.trans_audio_capture_tip)).performClick();
        assertEquals(AudioCaptureActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void anEarbudDrivenPageSetsTheAiKeysOnJlEarbudsOverRcspAndOnLxEarbudsAndClosingRestoresThem() throws InterruptedException {
        // The earbuds link up with Bluetooth on, and their row lists the ear tool.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Stored before aiTab, so it is already set when the tab first builds its grid.
        SPUtils.getInstance().putBoolean("SP_KEY_SUPPORT_HEADSET_MOBILE", true);
        MainActivity activity = aiTab();
        // Two sets of earbuds are linked at once, JL over RCSP and lx bonded through
        // DeviceRepository, so the page must drive both.
        RCSPController.Earbuds jl = RCSPController.putEarbudsInRange("10:00:00:00:7A:01", "JL Buds");
        RCSPController.getInstance().connectDevice(remote(jl.address));
        DeviceRepository.Earbuds lx = DeviceRepository.putEarbudsInRange("10:00:00:00:1C:01", "Lx Buds");
        DeviceRepository.getInstance().bondDevice(new ActiveDevice(remote(lx.address), 1, 1, true, false));
        // One second of main-looper time lets the work both links posted run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Both lx keys start at 0, so the later change to 7 shows.
        lx.keySettings.put(1, 0);
        lx.keySettings.put(2, 0);
        // These four stored values are what closing the page must write back: 5 and 6 to the JL
        // keys, 4 and 3 to the lx keys, as the last await checks.
        SPUtils.getInstance().putInt("SP_KEY_LEFT_ONE_FUNCTION", 5);
        SPUtils.getInstance().putInt("SP_KEY_RIGHT_ONE_FUNCTION", 6);
        SPUtils.getInstance().putInt("SP_KEY_LX_LEFT_ONE_FUNCTION", 4);
        SPUtils.getInstance().putInt("SP_KEY_LX_RIGHT_ONE_FUNCTION", 3);

        Thread.sleep(600); // the fast-tap window is wall-clock time
        RecyclerView list = activity.findViewById(R.id.tool_list);
        assertTrue(titles(list).contains(app.getString(R.string.trans_ear_tip)));
        item(list, app.getString(R.string.trans_ear_tip)).performClick();
        ActivityController<? extends Activity> page = open(activity);
        assertTrue(page.get() instanceof TransAiActivity);
        // Waits until every key, on the JL and lx earbuds alike, reads 7 while the page is open.
        Devices.await(() -> tap(jl, 1) == 7 && tap(jl, 2) == 7 && lx.keySettings.get(1) == 7 && lx.keySettings.get(2) == 7);
        // Destroying the page is the step that must restore the stored values.
        page.pause().stop().destroy();
        Devices.await(() -> tap(jl, 1) == 5 && tap(jl, 2) == 6 && lx.keySettings.get(1) == 4 && lx.keySettings.get(2) == 3);
    }

    @Test
    public void aBoxReconnectedAtStartShowsItsSdModeToastAndTheAiChatSetsAndRestoresItsKeys() throws Exception {
        ContentServer.start();
        GattDevice box = Devices.box();
        // The permissions and the GPS provider are in place before MainActivity starts, so the
        // reconnect at start runs with them.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // a stored box, and the retry flag a BLE disconnect leaves: the start reconnects it
        DeviceInfoDatabase.getDatabase(app).deviceInfoDao().insertDeviceDB(new DeviceInfo(box.address, box.address, "Box B1", 0, 2, 1, "", "", box.address));
        SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);
        // setup runs the whole start, where the retry flag makes the app reconnect the stored box.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the AI tab opened only once the box page shows; the box's served row allows the AI button
        Devices.await(() -> {
            // Each poll advances the main looper by 100 ms, so the start's posted work keeps
            // running while the fragments are checked.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The home fragment is found by its tag, and its content child must be a
            // JLHomeFragment.
            return activity.getSupportFragmentManager().findFragmentByTag("DalnevoSmartHomeFragment")
                    .getChildFragmentManager().findFragmentById(R.id.fl_fragment_content) instanceof JLHomeFragment;
        });
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        // Polled, because the button's visibility changes only after asynchronous work.
        Devices.await(() -> activity.findViewById(R.id.ai_button).getVisibility() == View.VISIBLE);

        String sdMode = app.getString(R.string.earbuds_sd_model);
        Devices.await(() -> {
            // The same bytes are pushed on each poll until the toast text matches, so a push sent
            // before the app listens is not lost.
            box.push(new byte[]{(byte) 0x88, (byte) 0x88, 0x0D, 0x02, 0x01, 0x01});
            return sdMode.equals(ShadowToast.getTextOfLatestToast());
        });
        // The default true means this passes only if the app wrote false, not if the key was
        // removed.
        assertFalse(SPUtils.getInstance().getBoolean("KEY_RETRY_CONNECT_FIRST", true));

        activity.findViewById(R.id.ai_button).performClick();
        ActivityController<? extends Activity> page = open(activity);
        assertTrue(page.get() instanceof ChatGptAiActivity);
        Devices.await(() -> {
            // box.keys is read under the box's monitor, the same lock the awaits below use.
            synchronized (box) {
                // Compared as text, so the map must print exactly {1=7, 2=7} while the AI chat
                // page is open.
                return box.keys.toString().equals("{1=7, 2=7}");
            }
        });
        page.pause().stop().destroy();
        Devices.await(() -> {
            synchronized (box) {
                // After the page is destroyed, the box must print its earlier values, {1=0, 2=1}.
                return box.keys.toString().equals("{1=0, 2=1}");
            }
        });
    }
}
