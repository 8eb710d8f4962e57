package com.jieli.bluetooth.bean.device.eq;

/** Stand-in for the JL RCSP SDK (not served): an EQ mode with its band gains and frequencies. */
public class EqInfo {
    private int mode;
    private byte[] value = new byte[0];
    private int[] freqs = new int[0];

    public EqInfo() {
    }

    public EqInfo(int mode, byte[] value) {
        this.mode = mode;
        this.value = value;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }
}
