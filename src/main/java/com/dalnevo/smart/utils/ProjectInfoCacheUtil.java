package com.dalnevo.smart.utils;

/**
 * The current device's project: its pid/vid (which project info the server gives), its address,
 * the support flags of that project, and the EQ the device last reported.
 */
public class ProjectInfoCacheUtil {
    public static byte[] currentEqGain;
    public static int eqMode;
    public static boolean isTest;
    public static boolean sppConnected;
    public static boolean bleConnected;

    public static void savePidOrVid(int pid, int vid) {
        SPUtils.getInstance().putInt("SP_KEY_DEVICE_PID", pid);
        SPUtils.getInstance().putInt("SP_KEY_DEVICE_VID", vid);
        SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", pid + "-" + vid);
    }

    public static int getPid() {
        return SPUtils.getInstance().getInt("SP_KEY_DEVICE_PID", 0);
    }

    public static int getVid() {
        return SPUtils.getInstance().getInt("SP_KEY_DEVICE_VID", 0);
    }

    public static void clearPidOrVid() {
        SPUtils.getInstance().putInt("SP_KEY_DEVICE_PID", 0);
        SPUtils.getInstance().putInt("SP_KEY_DEVICE_VID", 0);
        SPUtils.getInstance().putString("KEY_DEVICE_PROJECT", "");
    }

    public static void saveAddress(String address) {
        SPUtils.getInstance().putString("SP_KEY_DEVICE_ADDRESS", address == null ? "" : address);
    }
}
