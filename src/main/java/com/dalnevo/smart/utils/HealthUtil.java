package com.dalnevo.smart.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

/** Device helpers. */
public class HealthUtil {

    /** The radio name of a device, "" when it has none. */
    @SuppressLint("MissingPermission")
    public static String getDeviceName(BluetoothDevice device) {
        String name = device == null ? null : device.getName();
        return name == null ? "" : name;
    }
}
