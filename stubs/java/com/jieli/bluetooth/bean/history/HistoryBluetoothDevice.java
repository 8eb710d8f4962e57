package com.jieli.bluetooth.bean.history;

/** Stand-in for the JL RCSP SDK (not served): a device the SDK has connected before. */
public class HistoryBluetoothDevice {
    private final String address;
    private final String name;
    private final int advVersion;

    public HistoryBluetoothDevice(String address, String name, int advVersion) {
        this.address = address;
        this.name = name;
        this.advVersion = advVersion;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public int getAdvVersion() {
        return advVersion;
    }
}
