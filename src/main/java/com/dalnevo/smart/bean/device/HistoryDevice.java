package com.dalnevo.smart.bean.device;

import com.dalnevo.smart.database.device.DeviceInfo;

import java.io.Serializable;

/** A stored device as the history list shows it; state 0 idle, 1 reconnecting. */
public class HistoryDevice implements Serializable {
    private final DeviceInfo device;
    private int state;

    public HistoryDevice(DeviceInfo device) {
        this.device = device;
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
