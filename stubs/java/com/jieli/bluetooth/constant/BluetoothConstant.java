package com.jieli.bluetooth.constant;

/** Stand-in for the JL RCSP SDK (not served): the constants the app reads. */
public class BluetoothConstant {
    /** Centre frequencies (Hz) of the 10 EQ bands. */
    public static final int[] DEFAULT_EQ_FREQS = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};

    /** Settings RCSPController.modifyDeviceSettingsInfo changes. */
    public static final int ADV_ATTR_DEVICE_NAME = 1;
    /** Data: triples (key 1 left / 2 right, action, function). */
    public static final int ADV_ATTR_KEY_SETTINGS = 2;
    /** Data: one byte, the microphone channel. */
    public static final int ADV_ATTR_MIC_CHANNEL = 4;

    /** BTRcspEventCallback.onConnection status. */
    public static final int CONNECTION_DISCONNECT = 0;
    public static final int CONNECTION_OK = 1;
    public static final int CONNECTION_FAILED = 2;
    public static final int CONNECTION_CONNECTING = 3;
}
