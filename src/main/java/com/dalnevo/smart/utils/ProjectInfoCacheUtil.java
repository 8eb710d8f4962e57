package com.dalnevo.smart.utils;

import com.dalnevo.smart.base.BaseApplication;
import com.dalnevo.smart.bean.ProjectInfo;
import com.dalnevo.smart.database.device.DeviceInfoDatabase;

import unnamed.EarphoneConstant;
import unnamed.SupportConfig;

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

    /** Keeps what the project supports where the pages read it (preferences, the JL and Lx flags). */
    public static void updateProjectInfo(ProjectInfo info, boolean fromCache) {
        if (info == null) return;
        SPUtils sp = SPUtils.getInstance();
        sp.putBoolean("SP_KEY_SUPPORT_TRANSLATION", info.isSupportTranslation());
        sp.putBoolean("SP_KEY_SUPPORT_AI", info.isSupportAi());
        sp.putBoolean("SP_KEY_SUPPORT_VOICE_NOTES", info.isSupportVoiceNotes());
        sp.putBoolean("SP_KEY_SUPPORT_DOUBLE_HEADSET", info.isSupportDoubleHeadset());
        sp.putBoolean("SP_KEY_SUPPORT_HEADSET_MOBILE", info.isSupportHeadsetMobile());
        sp.putBoolean("SP_KEY_SUPPORTWALLPAPER", info.isSupportWallpaper());
        sp.putBoolean("SP_KEY_SUPPORT_FREEDOM_TALK", info.isSupportFreedomTalk());
        sp.putBoolean("SP_KEY_SUPPORT_LIVE_TRANSLATION", info.isSupportLiveTranslation());
        sp.putBoolean("SP_KEY_SUPPORT_VIDEO_TRANSLATION", info.isSupportVideoTranslation());
        sp.putInt("SP_KEY_PROJECT_TYPE", info.getProjectType());
        EarphoneConstant.isSupportAnc = info.isSupportAnc();
        EarphoneConstant.isSupportEq = info.isSupportEq();
        EarphoneConstant.isSupportTransparency = info.isSupportTransparency();
        EarphoneConstant.deviceType = info.getDeviceType();
        SupportConfig.supportAnc = info.isSupportAnc();
        SupportConfig.supportEqualizer = info.isSupportEq();
        SupportConfig.supportTrans = info.isSupportTransparency();
        // Device type 1 (a box) has a single battery, what projectType 1 means to the Lx page.
        SupportConfig.projectType = info.getDeviceType();
    }

    /** Stores the project's picture as the image of the device at this address. */
    public static void updateDeviceEqOrImage(ProjectInfo info, String address) {
        if (info == null || address == null) return;
        DeviceInfoDatabase.getDatabase(BaseApplication.getInstance()).deviceInfoDao().updateDeviceImg(info.getImageUrl(), address);
    }

    /** Forgets, for a new device: what its project supports, its pid/vid, its address. */
    public static void cleanDeviceSupport(boolean support, boolean pidOrVid, boolean address) {
        if (support) updateProjectInfo(new ProjectInfo(), false);
        if (pidOrVid) clearPidOrVid();
        if (address) saveAddress("");
    }
}
