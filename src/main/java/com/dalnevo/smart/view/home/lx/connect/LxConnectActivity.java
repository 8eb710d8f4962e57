/*
 * Screen shown while an earphone device is being connected. It reads the target address and a
 * device type from the intent, shows the device picture, and starts a connection when the view
 * model publishes the device to connect. Connection outcomes arrive as status codes on the shared
 * connection-state LiveData, and updateStateUI turns them into status text. Code 6 may store the
 * device in the local database and closes the screen after a short delay; code 0 logs a failure
 * event and closes it at once.
 */
package com.dalnevo.smart.view.home.lx.connect;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.ViewModelProvider;

import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;
import com.dalnevo.smart.bean.DeviceConnectionData;
import com.dalnevo.smart.database.device.DeviceInfo;
import com.dalnevo.smart.database.device.DeviceInfoDao;
import com.dalnevo.smart.database.device.DeviceInfoDatabase;
import com.dalnevo.smart.utils.HealthUtil;
import com.dalnevo.smart.utils.LogUtils;
import com.dalnevo.smart.utils.ProjectInfoCacheUtil;
import com.dalnevo.smart.utils.SPUtils;

import unnamed.AnalyticsManager;
import unnamed.BleManager;
import unnamed.DeviceViewModel;
import unnamed.LxConnectBinding;
import unnamed.LxConnectViewModel;

/**
 * 连接页面
 **/
public class LxConnectActivity extends BaseActivity<LxConnectBinding> {
    public static final String EXTRA_ABDEVICE = "connect_abdevice";
    public static final String EXTRA_ADDRESS = "connect_address";
    public static final String EXTRA_DEVICE_TYPE = "connect_device_type";

    public DeviceInfoDao deviceInfoDao;
    public DeviceViewModel equipmentViewModel;
    public LxConnectViewModel lxConnectViewModel;
    /**
     * Comes from EXTRA_ADDRESS and is used to look up the stored picture and to cache the current
     * address on success. It may be null, in which case the default picture is shown.
     */
    public String deviceAddress;
    /**
     * Defaults to 2 when the extra is absent. Only type 3 stores the device in the database, and
     * on success the value is posted to connectEarbudsChip.
     */
    public int deviceType;
    /**
     * Runs the delayed close after a successful connection; onDestroy removes anything still
     * pending.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public LxConnectBinding getViewBinding() {
        return LxConnectBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a database row from the view model's active device. If no active device is set,
     * nothing is stored, but the retry flag above is still cleared. The picture path and EQ string
     * already stored for the address are read back into the new row, so inserting it keeps them.
     * The Bluetooth address fills three of the row's fields.
     */
    private void saveDevice() {
        //连接成功
        SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", false);

        if (equipmentViewModel.getActiveDevice().getValue() != null) {
            String img = "";
            if (!TextUtils.isEmpty(equipmentViewModel.getActiveDevice().getValue().getAddress())) {
                img = deviceInfoDao.getDeviceImg(equipmentViewModel.getActiveDevice().getValue().getAddress());
            }
            int pid = equipmentViewModel.getActiveDevice().getValue().getCustomPid();
            int vid = equipmentViewModel.getActiveDevice().getValue().getCustomVid();
            // Caches this device's pid, vid and address in ProjectInfoCacheUtil.
            ProjectInfoCacheUtil.savePidOrVid(pid, vid);
            ProjectInfoCacheUtil.saveAddress(equipmentViewModel.getActiveDevice().getValue().getAddress());

            BluetoothDevice device = equipmentViewModel.getActiveDevice().getValue().getDevice();
            String name = HealthUtil.getDeviceName(device);
            String equInfo = deviceInfoDao.getDeviceEQ(device.getAddress());
            DeviceInfo deviceInfo = new DeviceInfo(device.getAddress(), device.getAddress(), name, 3, pid, vid, img, equInfo, device.getAddress());
            deviceInfoDao.insertDeviceDB(deviceInfo);
        }

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        // Without an intent there are no extras to read, so the screen closes before reading them.
        if (null == intent) {
            finish();
            return;
        }
        deviceAddress = intent.getStringExtra(EXTRA_ADDRESS);
        deviceType = intent.getIntExtra(EXTRA_DEVICE_TYPE, 2);
    }

    @Override
    public void initView() {
        super.initView();
        equipmentViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        lxConnectViewModel = new ViewModelProvider(this).get(LxConnectViewModel.class);
        deviceInfoDao = DeviceInfoDatabase.getDatabase(this).deviceInfoDao();
        if (!TextUtils.isEmpty(deviceAddress)) {
            // Shows a stored picture path if one exists; otherwise, or when no address was given,
            // the default drawable is used.
            String dbPath = DeviceInfoDatabase.getDatabase(this).deviceInfoDao().getDeviceImg(deviceAddress);

            if (TextUtils.isEmpty(dbPath)) {
                binding.ivConnectImg.setBackgroundResource(R.drawable.iv_home_headset_glasses);
            } else {
                binding.ivConnectImg.showImg(dbPath);
            }
        } else {
            binding.ivConnectImg.setBackgroundResource(R.drawable.iv_home_headset_glasses);
        }

        // The BLE callbacks below post their status codes here, and updateStateUI maps each code
        // to text and navigation.
        equipmentViewModel.getDeviceConnectionState().observe(this, this::updateStateUI);


        // The connect path depends on isHasScreen(). Only the non-screen path goes through
        // bondDevice; the screen path posts the connection state from the BLE link's callbacks.
        lxConnectViewModel.lxConnectDevice.observe(this, lxConnectInfo -> {

            binding.tvConnectDeviceMsg.setText(getString(R.string.cur_dev_msg, lxConnectInfo.getName()));
            if (lxConnectInfo.isHasScreen()) {
                LogUtils.e("lttttt", "带屏幕连接ble");
                // 带屏幕设备使用BleManager连接，不使用bondDevice连接; its link reports 6 when ready, 0 when it drops.
                BleManager.getInstance(this, lxConnectInfo.getDevice()).setBleManagerCallback(new BleManager.BleManagerCallback() {
                    @Override
                    public void onBleDisconnected() {
                        equipmentViewModel.getDeviceConnectionState().postValue(new DeviceConnectionData(lxConnectInfo.getDevice(), 0));
                    }

                    @Override
                    public void onNotificationSetupComplete() {
                        // Marks the device as active first, then reports state 6 for it.
                        equipmentViewModel.getDeviceRepository().getActiveDevice().postValue(lxConnectInfo);
                        equipmentViewModel.getDeviceConnectionState().postValue(new DeviceConnectionData(lxConnectInfo.getDevice(), 6));
                    }
                });
            } else {
                equipmentViewModel.getDeviceRepository().bondDevice(lxConnectInfo);

            }
        });


        binding.titleBar.hideBottomLine();
    }

    /**
     * Code 0 means failure and closes the screen, 3 shows progress and 6 means success. Any other
     * code changes nothing.
     */
    private void updateStateUI(DeviceConnectionData data) {
        switch (data.getStatus()) {
            case 0:

                ArrayMap<String, String> map = new ArrayMap<>();
                // The event records the status as text, so within this case the value is always
                // "0".
                map.put("add_device_fail_status", String.valueOf(data.getStatus()));
                AnalyticsManager.getInstance().onEvent(this, "add_device_fail", map);


                binding.tvConnectStatus.setText(R.string.dev_connect_fail);
                finish();


                break;
            case 3:
                binding.tvConnectStatus.setText(R.string.dev_connecting);
                break;
            case 6:
                binding.tvConnectStatus.setText(R.string.dev_connect_success);
                // Caches the address from the intent, not the active device's address; for type 3,
                // saveDevice then caches the active device's address as well.
                ProjectInfoCacheUtil.saveAddress(deviceAddress);

                if (deviceType == 3) {
                    saveDevice();
                }

                // After 100 ms the device type is posted to connectEarbudsChip and the screen
                // closes. onDestroy cancels this if the screen goes away first.
                mainHandler.postDelayed(() -> {
                    equipmentViewModel.connectEarbudsChip.postValue(deviceType);
                    finish();
                }, 100);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed post so it cannot post the type or call finish after the
        // activity is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
