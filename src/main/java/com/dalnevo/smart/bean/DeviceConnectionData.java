/*
 * Immutable pair of a Bluetooth device and its connection status code, both set once in the
 * constructor.
 */
package com.dalnevo.smart.bean;

import android.bluetooth.BluetoothDevice;

/** A device's connection state: 0 idle/failed, 3 connecting, 6 connected, 7 disconnected. */
public class DeviceConnectionData {
    private final BluetoothDevice device;
    /**
     * Any int is accepted and passed on unchanged, including codes not listed above.
     */
    private final int status;

    public DeviceConnectionData(BluetoothDevice device, int status) {
        this.device = device;
        this.status = status;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getStatus() {
        return status;
    }
}
