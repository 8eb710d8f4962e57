package unnamed;

/** Restores the device's factory settings. */
public class FactoryResetRequest extends BleRequest {
    public FactoryResetRequest() {
        super(CMD_FACTORY_RESET, new byte[0]);
    }
}
