package com.jieli.bluetooth.bean.base;

/** Stand-in for the JL RCSP SDK (not served): a noise mode, 0 off, 1 noise reduction, 2 transparency. */
public class VoiceMode {
    public static final int VOICE_MODE_CLOSE = 0;

    private final int mode;

    public VoiceMode(int mode) {
        this.mode = mode;
    }

    public byte getMode() {
        return (byte) mode;
    }

    public static boolean isValidMode(int mode) {
        return mode >= VOICE_MODE_CLOSE && mode <= 2;
    }

    @Override
    public String toString() {
        return "VoiceMode{" + mode + "}";
    }
}
