package com.dalnevo.smart.bean.headset;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.util.SparseArray;

import com.jieli.bluetooth.bean.BleScanMessage;

import unnamed.ActiveDevice;
import unnamed.ActiveDeviceInfo;

/**
 * A device found by the BLE scan. Its advertisement carries manufacturer data under the vendor id:
 * [family, flags, pid low, pid high]; family 1 is a JL device (flags bit 0: TWS earbuds, else a
 * box), family 2 an Lx device (flags bit 0: it has a screen).
 */
public class ScanBtDevice {
    public static final int TYPE_JL = 1;
    public static final int TYPE_LX = 2;

    private final BluetoothDevice device;
    private final int deviceType;
    private final BleScanMessage bleScanMessage;
    private final ActiveDeviceInfo abDevice;

    private ScanBtDevice(BluetoothDevice device, int deviceType, BleScanMessage bleScanMessage, ActiveDeviceInfo abDevice) {
        this.device = device;
        this.deviceType = deviceType;
        this.bleScanMessage = bleScanMessage;
        this.abDevice = abDevice;
    }

    /** The device a scan result advertises, or null when it is none the app serves. */
    public static ScanBtDevice parse(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        SparseArray<byte[]> data = record == null ? null : record.getManufacturerSpecificData();
        if (data == null || data.size() == 0) return null;
        int vid = data.keyAt(0);
        byte[] bytes = data.valueAt(0);
        if (bytes == null || bytes.length < 4) return null;
        int pid = (bytes[2] & 0xFF) | (bytes[3] & 0xFF) << 8;
        boolean flag = (bytes[1] & 0x01) != 0;
        BluetoothDevice device = result.getDevice();
        switch (bytes[0]) {
            case TYPE_JL:
                return new ScanBtDevice(device, TYPE_JL, new BleScanMessage(pid, vid,
                        flag ? BleScanMessage.DEVICE_TYPE_TWS : BleScanMessage.DEVICE_TYPE_BOX), null);
            case TYPE_LX:
                return new ScanBtDevice(device, TYPE_LX, null, new ActiveDevice(device, pid, vid, !flag, flag));
            default:
                return null;
        }
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public BleScanMessage getBleScanMessage() {
        return bleScanMessage;
    }

    public ActiveDeviceInfo getAbDevice() {
        return abDevice;
    }
}
