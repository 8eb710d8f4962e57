package com.jieli.bluetooth.bean.device;

/** Stand-in for the JL RCSP SDK (not served): the charging case's screen. */
public class ChargingCaseInfo {
    private final int screenWidth;
    private final int screenHeight;

    public ChargingCaseInfo(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
