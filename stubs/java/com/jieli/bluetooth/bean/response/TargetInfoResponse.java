package com.jieli.bluetooth.bean.response;

/** Stand-in for the JL RCSP SDK (not served): the connected device's fixed information. */
public class TargetInfoResponse {
    private final String edrAddr;
    private final int volume;

    public TargetInfoResponse(String edrAddr, int volume) {
        this.edrAddr = edrAddr;
        this.volume = volume;
    }

    /** Classic (EDR) Bluetooth address. */
    public String getEdrAddr() {
        return edrAddr;
    }

    public boolean isSupportVolumeSync() {
        return true;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isBanEq() {
        return false;
    }
}
