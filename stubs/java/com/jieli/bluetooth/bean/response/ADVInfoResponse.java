package com.jieli.bluetooth.bean.response;

import java.util.List;

/**
 * Stand-in for the JL RCSP SDK (not served): the earbuds' settings (name, battery in %, key
 * settings, product ids) as RCSPController.getDeviceSettingsInfo reads them.
 */
public class ADVInfoResponse {
    private final String deviceName;
    private final int leftDeviceQuantity;
    private final int rightDeviceQuantity;
    private final int chargingBinQuantity;
    private final List<KeySettings> keySettingsList;
    private final int vid;
    private final int uid;
    private final int pid;

    public ADVInfoResponse(String deviceName, int left, int right, int chargingBin,
                           List<KeySettings> keySettingsList, int vid, int uid, int pid) {
        this.deviceName = deviceName;
        this.leftDeviceQuantity = left;
        this.rightDeviceQuantity = right;
        this.chargingBinQuantity = chargingBin;
        this.keySettingsList = keySettingsList;
        this.vid = vid;
        this.uid = uid;
        this.pid = pid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }

    public List<KeySettings> getKeySettingsList() {
        return keySettingsList;
    }

    public int getVid() {
        return vid;
    }

    public int getUid() {
        return uid;
    }

    public int getPid() {
        return pid;
    }

    /** One key setting: key 1 left / 2 right, the gesture (action) and its function. */
    public static class KeySettings {
        private final int keyNum;
        private final int action;
        private final int function;

        public KeySettings(int keyNum, int action, int function) {
            this.keyNum = keyNum;
            this.action = action;
            this.function = function;
        }

        public int getKeyNum() {
            return keyNum;
        }

        public int getAction() {
            return action;
        }

        public int getFunction() {
            return function;
        }
    }
}
