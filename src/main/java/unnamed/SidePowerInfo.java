package unnamed;

/** One part's power as the device reports it: bit 7 charging, bits 0-6 the level in %. */
public class SidePowerInfo {
    private final int powerLevel;
    private final boolean charging;

    public SidePowerInfo(byte power) {
        this.powerLevel = power & 0x7F;
        this.charging = (power & 0x80) != 0;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public boolean isCharging() {
        return charging;
    }
}
