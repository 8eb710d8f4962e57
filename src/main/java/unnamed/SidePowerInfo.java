package unnamed;

/** One part's power as the device reports it: bits 0-6 the level in % (bit 7: charging). */
public class SidePowerInfo {
    private final int powerLevel;

    public SidePowerInfo(byte power) {
        this.powerLevel = power & 0x7F;
    }

    public int getPowerLevel() {
        return powerLevel;
    }
}
