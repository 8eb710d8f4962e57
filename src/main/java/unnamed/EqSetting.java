package unnamed;

/** The device's EQ: mode and one gain per band. */
public class EqSetting {
    private final int mode;
    private final byte[] gains;

    public EqSetting(int mode, byte[] gains) {
        this.mode = mode;
        this.gains = gains;
    }

    public int getMode() {
        return mode;
    }

    public byte[] getGains() {
        return gains;
    }
}
