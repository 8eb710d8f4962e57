/*
 * Runs a BLE scan while the page is open and lists each served device once; a tap hands the device
 * to the matching connect screen and closes this page. ScanBtDevice.parse filters the scan
 * results, and the adapter's data doubles as the set of addresses already shown.
 * tryToConnectDevice chooses the route from the parsed device type. The scan starts in initData
 * and stops with the same callback in onDestroy.
 */
package com.dalnevo.smart.view.home.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseActivity;
import com.dalnevo.smart.bean.DeviceConnectionData;
import com.dalnevo.smart.bean.headset.ScanBtDevice;
import com.dalnevo.smart.utils.HealthUtil;
import com.dalnevo.smart.utils.ProjectInfoCacheUtil;
import com.dalnevo.smart.view.home.lx.connect.LxConnectActivity;

import lx.DeviceRepository;
import unnamed.AddDeviceBinding;
import unnamed.ConnectionManager;

/**
 * Lists the devices the BLE scan finds that the app serves; a tap connects one: a JL device
 * through EarphoneConnectActivity, an Lx device through LxConnectActivity.
 */
@SuppressLint("MissingPermission")
public class AddDeviceActivity extends BaseActivity<AddDeviceBinding> {
    /**
     * Null when the phone has no Bluetooth adapter or Bluetooth is off; every use checks for null.
     */
    public BluetoothLeScanner scanner;
    public final BaseQuickAdapter<ScanBtDevice, BaseViewHolder> adapter = new BaseQuickAdapter<ScanBtDevice, BaseViewHolder>(R.layout.item_scan_device) {
        @Override
        protected void convert(BaseViewHolder holder, ScanBtDevice item) {
            holder.setText(R.id.tv_item_scan_device_name, HealthUtil.getDeviceName(item.getDevice()))
                    .setText(R.id.tv_item_scan_device_mac, item.getDevice().getAddress());
        }
    };

    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanBtDevice device = ScanBtDevice.parse(result);
            // parse returns null for results the app does not serve, and those are dropped.
            if (device == null) return;
            // The scanner can report the same device many times. Matching on address keeps one row
            // per device, e.g. a second report from an address already listed returns before
            // addData.
            for (ScanBtDevice item : adapter.getData()) {
                if (item.getDevice().getAddress().equals(device.getDevice().getAddress())) return;
            }
            adapter.addData(device);
        }
    };

    @Override
    public AddDeviceBinding getViewBinding() {
        return AddDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.titleBar.setTitle(getString(R.string.add_device));
        binding.rcAddDeviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.rcAddDeviceList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            tryToConnectDevice(adapter.getItem(position));
            // The page closes right after the tap, which also ends the scan through onDestroy. A
            // device type that neither case handles still closes the page without connecting.
            finish();
        });
    }

    @Override
    public void initData() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(scanCallback);
        }
    }

    /** The routes NoneDeviceFragment names: a JL device (type 1) or an Lx device (type 2). */
    private void tryToConnectDevice(ScanBtDevice scanDevice) {
        switch (scanDevice.getDeviceType()) {
            case ScanBtDevice.TYPE_JL:
                Bundle bundle = new Bundle();
                bundle.putParcelable("connect_dev", scanDevice.getDevice());
                // These keys are the extras EarphoneConnectActivity reads in initVariables; it
                // closes itself if either one is missing.
                bundle.putSerializable("connect_ble_msg", scanDevice.getBleScanMessage());
                startActivity(new Intent(this, EarphoneConnectActivity.class).putExtras(bundle));
                break;
            case ScanBtDevice.TYPE_LX:
                // The connect screen starts from "connecting", not from an earlier connection's state.
                DeviceRepository.getInstance().getDeviceConnectionState().setValue(new DeviceConnectionData(scanDevice.getDevice(), 3));
                // The chosen device is published through the connection manager, and its custom
                // PID and VID are cached before the connect screen starts.
                ConnectionManager.getInstance().lxConnectDevice.setValue(scanDevice.getAbDevice());
                ProjectInfoCacheUtil.savePidOrVid(scanDevice.getAbDevice().getCustomPid(), scanDevice.getAbDevice().getCustomVid());
                // The device type extra is 3 for a device with a screen and 2 otherwise.
                startActivity(new Intent(this, LxConnectActivity.class)
                        .putExtra(LxConnectActivity.EXTRA_ADDRESS, scanDevice.getDevice().getAddress())
                        .putExtra(LxConnectActivity.EXTRA_DEVICE_TYPE, scanDevice.getAbDevice().isHasScreen() ? 3 : 2));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scanner != null) {
            // stopScan needs the same callback instance that startScan got, which is why
            // scanCallback is a field.
            scanner.stopScan(scanCallback);
        }
    }
}
