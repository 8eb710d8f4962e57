package com.jieli.bluetooth.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the JL RCSP SDK (not served): the phone's Bluetooth switch. */
public class BluetoothUtil {

    public static boolean isBluetoothEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the user to turn Bluetooth on. */
    public static boolean enableBluetooth(Context context) {
        if (context == null || isBluetoothEnable()) return isBluetoothEnable();
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return false;
    }
}
