package unnamed;

/** An equaliser setting to send to an Lx device: mode, gains and band frequencies. */
public class EqInfo {
    private int mode;
    private byte[] value;
    private int[] freqs;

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
