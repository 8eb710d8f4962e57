package com.jieli.bluetooth.bean.device.voice;

/** Stand-in for the JL RCSP SDK (not served): the device volume and its maximum. */
public class VolumeInfo {
    private final int volume;
    private final int maxVol;

    public VolumeInfo(int volume, int maxVol) {
        this.volume = volume;
        this.maxVol = maxVol;
    }

    @Override
    public String toString() {
        return "VolumeInfo{" + volume + "/" + maxVol + "}";
    }
}
