package com.dalnevo.smart.bean;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

/** A device found by a scan: the device, its maker (1: a JL earphone) and its scan record. */
public class ScanDevice {
    private BluetoothDevice device;
    private int manufacturers;
    private Serializable bleScanMessage;

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getManufacturers() {
        return manufacturers;
    }

    public Serializable getBleScanMessage() {
        return bleScanMessage;
    }
}
