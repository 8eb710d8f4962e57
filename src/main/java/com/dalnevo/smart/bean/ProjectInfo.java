/*
 * Read-only holder of a product's configuration: its ids, name, type codes, image link and one
 * flag for each feature. The class has getters only, so its values come from deserialising the
 * server's data. A field missing from that data keeps its default of 0, null or false.
 */
package com.dalnevo.smart.bean;

/**
 * A product's configuration from the server, looked up by the device's pid/vid: its name, type
 * (1 earphone, 2 glasses), battery layout (deviceType 1: case battery only), image and the
 * features it supports.
 */
public class ProjectInfo {
    /**
     * Both ids are 0 when they are not supplied.
     */
    private int pid;
    private int vid;
    private String name;
    private int projectType;
    private int deviceType;
    private String imageUrl;
    /**
     * Each feature flag is false unless the data sends true, so an absent flag reads the same as
     * an explicit false.
     */
    private boolean supportAnc;
    private boolean supportEq;
    private boolean supportTransparency;
    private boolean supportWallpaper;
    private boolean supportTranslation;
    private boolean supportAi;
    private boolean supportVoiceNotes;
    private boolean supportDoubleHeadset;
    private boolean supportHeadsetMobile;
    private boolean supportFreedomTalk;
    private boolean supportLiveTranslation;
    private boolean supportVideoTranslation;

    public int getPid() {
        return pid;
    }

    public int getVid() {
        return vid;
    }

    public String getName() {
        return name;
    }

    public int getProjectType() {
        return projectType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSupportAnc() {
        return supportAnc;
    }

    public boolean isSupportEq() {
        return supportEq;
    }

    public boolean isSupportTransparency() {
        return supportTransparency;
    }

    public boolean isSupportWallpaper() {
        return supportWallpaper;
    }

    public boolean isSupportTranslation() {
        return supportTranslation;
    }

    public boolean isSupportAi() {
        return supportAi;
    }

    public boolean isSupportVoiceNotes() {
        return supportVoiceNotes;
    }

    public boolean isSupportDoubleHeadset() {
        return supportDoubleHeadset;
    }

    public boolean isSupportHeadsetMobile() {
        return supportHeadsetMobile;
    }

    public boolean isSupportFreedomTalk() {
        return supportFreedomTalk;
    }

    public boolean isSupportLiveTranslation() {
        return supportLiveTranslation;
    }

    public boolean isSupportVideoTranslation() {
        return supportVideoTranslation;
    }
}
