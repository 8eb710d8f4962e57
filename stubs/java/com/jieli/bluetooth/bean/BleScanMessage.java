package com.jieli.bluetooth.bean;

import java.io.Serializable;

/**
 * Stand-in for the JL RCSP SDK's scan message (not served): what a JL device's advertisement
 * tells, its product ids and its kind (DEVICE_TYPE_BOX or DEVICE_TYPE_TWS).
 */
public class BleScanMessage implements Serializable {
    public static final int DEVICE_TYPE_BOX = 0;
    public static final int DEVICE_TYPE_TWS = 1;

    private final int pid;
    private final int vid;
    private final int deviceType;

    public BleScanMessage(int pid, int vid, int deviceType) {
        this.pid = pid;
        this.vid = vid;
        this.deviceType = deviceType;
    }

    public int getPid() {
        return pid;
    }

    public int getVid() {
        return vid;
    }

    public int getDeviceType() {
        return deviceType;
    }
}
