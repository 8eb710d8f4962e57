package unnamed;

/** The EQ report as the equaliser screen names it (the same value as EqSetting). */
public class DeviceEqSetting extends EqSetting {
    public DeviceEqSetting(int mode, byte[] gains) {
        super(mode, gains);
    }
}
