package unnamed;

/** The gains of the TWS equaliser's sliders, one byte per band (ten bands by default). */
public class EqGain {
    private int[] freqs;
    private byte[] value = new byte[10];

    public int[] getFreqs() {
        return freqs;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
