package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the JL RCSP SDK (not served): the devices RCSP has connected, newest last. */
public class DeviceAddrManager {
    private static final DeviceAddrManager INSTANCE = new DeviceAddrManager();
    private final List<HistoryBluetoothDevice> history = new ArrayList<>();

    public static DeviceAddrManager getInstance() {
        return INSTANCE;
    }

    public synchronized HistoryBluetoothDevice findHistoryBluetoothDevice(BluetoothDevice device) {
        if (device == null) return null;
        for (HistoryBluetoothDevice d : history) {
            if (d.getAddress().equals(device.getAddress())) return d;
        }
        return null;
    }

    /** Called by RCSPController when a device connects. */
    public synchronized void saveHistory(HistoryBluetoothDevice device) {
        history.removeIf(d -> d.getAddress().equals(device.getAddress()));
        history.add(device);
    }
}
