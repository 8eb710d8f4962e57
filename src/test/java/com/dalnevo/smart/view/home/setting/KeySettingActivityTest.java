/*
 * Opens the TWS key settings screen as the TWS home page does, with a history record of earbuds
 * connected through RCSPController. connect sets the earbuds' ADV version and optional key entries
 * before connecting, and open builds the screen from the record. rows reads each gesture list as
 * "key name: function" text, or null when the list and its title are hidden. Tapping a row opens
 * the function list. Picking a function writes it to the earbuds, and a pause and resume of the
 * key screen rereads the keys.
 */
package com.dalnevo.smart.view.home.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnevo.smart.R;
import com.dalnevo.smart.bean.device.HistoryDevice;
import com.dalnevo.smart.bean.setting.KeyBean;
import com.dalnevo.smart.database.device.DeviceInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.KeyAdapter;

/** TWS key settings against the RCSP earbuds stand-in, opened as the TWS home page opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class KeySettingActivityTest {
    /**
     * The earbuds' Bluetooth address, used both to connect and in the history record the screen
     * opens with.
     */
    private static final String ADDR = "12:34:56:78:9A:BC";
    private RCSPController.Earbuds buds;

    /** Earbuds of this ADV version holding these {key, action, function} settings, connected. */
    private void connect(int advVersion, int[]... keys) {
        buds = RCSPController.putEarbudsInRange(ADDR, "JL Buds");
        buds.advVersion = advVersion;
        // With no entries given, the earbuds keep their default key settings.
        if (keys.length > 0) {
            buds.keySettings.clear();
            buds.keySettings.addAll(Arrays.asList(keys));
        }
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDR));
        // A second of looper time lets the connection finish before the screen opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private ActivityController<KeySettingActivity> open() {
        HistoryDevice record = new HistoryDevice(new DeviceInfo(ADDR, ADDR, "JL Buds", 1, 0, 0, null, null, null));
        Intent intent = new Intent().putExtra(KeySettingActivity.HISTORY_RECORD_EXTRA, record);
        ActivityController<KeySettingActivity> controller = Robolectric.buildActivity(KeySettingActivity.class, intent).setup();
        // Runs posted work so the lists are filled before the test reads them.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The rows of one list as "key name: function", or null when the list is hidden. */
    private static List<String> rows(KeySettingActivity a, int listId, int titleId, KeyAdapter adapter) {
        // A list and its title are always shown or hidden together.
        assertEquals(a.findViewById(listId).getVisibility(), a.findViewById(titleId).getVisibility());
        if (a.findViewById(listId).getVisibility() != View.VISIBLE) return null;
        List<String> rows = new ArrayList<>();
        for (KeyBean bean : adapter.getData()) rows.add(bean.getKeyName() + ": " + bean.getFunction());
        return rows;
    }

    private static List<String> single(KeySettingActivity a) {
        return rows(a, R.id.rv_single_settings_key_list, R.id.tv_single_key_settings_action, a.singleAdapter);
    }

    @Test
    public void listsTheKeysPerGestureWithTheDeviceImage() {
        connect(3);
        KeySettingActivity a = open().get();
        // The default settings give left and right entries for single, double and long press, and
        // none for three taps.
        assertEquals(Arrays.asList("Left earbud: Next", "Right earbud: Play/Pause"), single(a));
        assertEquals(Arrays.asList("Left earbud: Volume up", "Right earbud: Volume down"),
                rows(a, R.id.rv_double_settings_key_list, R.id.tv_double_key_settings_action, a.doubleAdapter));
        assertEquals(Arrays.asList("Left earbud: Voice assistant", "Right earbud: Voice assistant"),
                rows(a, R.id.rv_long_settings_key_list, R.id.tv_long_key_settings_action, a.longAdapter));
        // No three-tap entries, so that list and its title stay hidden.
        assertEquals(null, rows(a, R.id.rv_three_settings_key_list, R.id.tv_three_key_settings_action, a.threeAdapter));
        // The device picture must be set from the record.
        assertNotNull(a.findViewById(R.id.iv_device_img).getBackground());
        // Version 3 pictures the tap (action 1) as the left one; other versions picture the ear.
        assertEquals(R.mipmap.ic_earbuds_click_left, a.singleAdapter.getData().get(1).getResId());
    }

    @Test
    public void otherAdvVersionsGroupByGesturePicturingTheEar() {
        connect(2);
        KeySettingActivity a = open().get();
        assertEquals(Arrays.asList("Left earbud: Next", "Right earbud: Play/Pause"), single(a));
        // The same entry as under version 3 (action 1, right earbud) now gets the right-ear
        // picture.
        assertEquals(R.mipmap.ic_earbuds_click_right, a.singleAdapter.getData().get(1).getResId());
    }

    @Test
    public void aOneKeyGroupListsOutsideChineseLocales() {
        connect(3, new int[]{1, 1, 4});
        // A single {key, action, function} entry gives a single-tap list with only the left
        // earbud.
        assertEquals(Arrays.asList("Left earbud: Play/Pause"), single(open().get()));
    }

    @Test
    @Config(qualifiers = "+zh-rCN")
    public void aOneKeyGroupListsInChineseLocales() {
        // Reruns the same body under the Chinese locale qualifier, expecting the same row.
        aOneKeyGroupListsOutsideChineseLocales();
    }

    @Test
    public void aTappedKeyOpensItsFunctionsAndTheChosenOneIsSetAndListed() {
        connect(3);
        ActivityController<KeySettingActivity> controller = open();
        KeySettingActivity a = controller.get();
        RecyclerView list = a.findViewById(R.id.rv_single_settings_key_list);
        // Row 1 is the right earbud, currently Play/Pause.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent detail = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(TwsSettingDetailsActivity.class.getName(), detail.getComponent().getClassName());
        TwsSettingDetailsActivity details = Robolectric.buildActivity(TwsSettingDetailsActivity.class, detail).setup().get();
        // The function list opens with Play/Pause, index 4, marked.
        assertEquals(4, details.adapter.getSelectPos());
        RecyclerView functions = details.findViewById(R.id.rv_function);
        functions.findViewHolderForAdapterPosition(5).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Entry 1 of the earbuds' settings now holds function 5, at position 2 of {key, action,
        // function}.
        assertEquals(5, buds.keySettings.get(1)[2]);
        assertEquals(5, details.adapter.getSelectPos());

        // The key screen reads the keys again on resume, which makes the new function show in its
        // list.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Left earbud: Next", "Right earbud: Volume up"), single(a));
    }

    @Test
    public void earbudsWithNoUsableKeysHideEveryListAndTitle() {
        connect(3);
        ActivityController<KeySettingActivity> controller = open();
        buds.keySettings.clear();
        buds.keySettings.add(new int[]{0, 1, 3});
        // After these two entries replace the settings, a pause and resume reread them and every
        // list and title is hidden.
        buds.keySettings.add(new int[]{1, 2, 0xFF});
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        KeySettingActivity a = controller.get();
        assertEquals(null, single(a));
        assertEquals(null, rows(a, R.id.rv_double_settings_key_list, R.id.tv_double_key_settings_action, a.doubleAdapter));
        assertEquals(null, rows(a, R.id.rv_long_settings_key_list, R.id.tv_long_key_settings_action, a.longAdapter));
        assertEquals(null, rows(a, R.id.rv_three_settings_key_list, R.id.tv_three_key_settings_action, a.threeAdapter));
    }
}
