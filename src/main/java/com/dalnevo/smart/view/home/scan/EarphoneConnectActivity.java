/*
 * Connects one JL device handed over by the scan page and, once connected, records it and returns
 * to the home tab. initVariables reads the device and its scan message, and initData chooses the
 * link. TWS earbuds register rcspEventCallback and connect through the RCSP controller; any other
 * device waits for BleManager's notification setup. Both routes end in onConnected, which saves
 * the device to the database and cache, sets connectEarbudsChip and closes the page.
 */
package com.dalnevo.smart.view.home.scan;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;
import com.dalnevo.smart.database.device.DeviceInfo;
import com.dalnevo.smart.database.device.DeviceInfoDao;
import com.dalnevo.smart.database.device.DeviceInfoDatabase;
import com.dalnevo.smart.utils.HealthUtil;
import com.dalnevo.smart.utils.ProjectInfoCacheUtil;
import com.dalnevo.smart.utils.SPUtils;
import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;

import lx.DeviceRepository;
import unnamed.ActiveDevice;
import unnamed.BleManager;
import unnamed.ConnectionManager;
import unnamed.LxConnectBinding;

/**
 * Connects a JL device found by the scan: TWS earbuds through RCSP, a box over BLE. Connected, it
 * stores the device (type 2 TWS, type 0 box), makes the home tab show it and closes.
 */
public class EarphoneConnectActivity extends BaseActivity<LxConnectBinding> {
    public BluetoothDevice device;
    /**
     * Scan data from the "connect_ble_msg" extra. Its device type picks the link, and its PID and
     * VID are stored on success.
     */
    public BleScanMessage scanMessage;

    public final BTRcspEventCallback rcspEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice connected, int status) {
            // Events about any other address are skipped, so only this page's device can complete
            // or fail the connection.
            if (!connected.getAddress().equals(device.getAddress())) return;
            if (status == BluetoothConstant.CONNECTION_OK) {
                onConnected(2);
            } else if (status == BluetoothConstant.CONNECTION_FAILED) {
                binding.tvConnectStatus.setText(R.string.dev_connect_fail);
            }
        }
    };

    @Override
    public LxConnectBinding getViewBinding() {
        return LxConnectBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initVariables() {
        device = getIntent().getParcelableExtra("connect_dev");
        scanMessage = (BleScanMessage) getIntent().getSerializableExtra("connect_ble_msg");
        if (device == null || scanMessage == null) {
            finish();
        }
    }

    @Override
    public void initView() {
        binding.titleBar.setTitle(getString(R.string.add_device));
        binding.tvConnectDeviceMsg.setText(getString(R.string.cur_dev_msg, HealthUtil.getDeviceName(device)));
        String img = DeviceInfoDatabase.getDatabase(this).deviceInfoDao().getDeviceImg(device.getAddress());
        // When no image is stored for this address, the bundled headset drawable is shown instead.
        if (TextUtils.isEmpty(img)) {
            binding.ivConnectImg.setBackgroundResource(R.drawable.iv_home_headset_glasses);
        } else {
            binding.ivConnectImg.showImg(img);
        }
    }

    @Override
    public void initData() {
        if (scanMessage.getDeviceType() == BleScanMessage.DEVICE_TYPE_TWS) {
            // The callback is registered before connectDevice so that no connection result can
            // arrive before anything listens.
            RCSPController.getInstance().addBTRcspEventCallback(rcspEventCallback);
            RCSPController.getInstance().connectDevice(device);
            return;
        }
        // Any other device type connects over BLE. Success is taken to be the moment notifications
        // are set up, not the link itself.
        BleManager.getInstance(this, device).setBleManagerCallback(new BleManager.BleManagerCallback() {
            @Override
            public void onBleDisconnected() {
                runOnUiThread(() -> binding.tvConnectStatus.setText(R.string.dev_connect_fail));
            }

            @Override
            public void onNotificationSetupComplete() {
                // postValue, unlike setValue, may be called off the main thread, which matches the
                // runOnUiThread hop on the next line.
                DeviceRepository.getInstance().getActiveDevice().postValue(
                        new ActiveDevice(device, scanMessage.getPid(), scanMessage.getVid(), false, false));
                runOnUiThread(() -> onConnected(0));
            }
        });
    }

    /** Stores the device (keeping an image and EQ stored before) and hands it to the home tab. */
    private void onConnected(int type) {
        binding.tvConnectStatus.setText(R.string.dev_connect_success);
        SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", false);
        ProjectInfoCacheUtil.savePidOrVid(scanMessage.getPid(), scanMessage.getVid());
        ProjectInfoCacheUtil.saveAddress(device.getAddress());
        DeviceInfoDao dao = DeviceInfoDatabase.getDatabase(this).deviceInfoDao();
        String address = device.getAddress();
        // The address fills three fields of the new row. type is 2 from the TWS route and 0 from
        // the BLE route.
        dao.insertDeviceDB(new DeviceInfo(address, address, HealthUtil.getDeviceName(device), type, scanMessage.getPid(),
                scanMessage.getVid(), dao.getDeviceImg(address), dao.getDeviceEQ(address), address));
        ConnectionManager.getInstance().connectEarbudsChip.setValue(1);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // RCSPController is a singleton, so the callback is removed here or it would keep this
        // finished page referenced.
        RCSPController.getInstance().removeBTRcspEventCallback(rcspEventCallback);
    }
}
