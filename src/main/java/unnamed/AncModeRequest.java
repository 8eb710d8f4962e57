package unnamed;

/** Sets the noise mode: 0 off, 1 noise cancelling, 2 transparency. */
public class AncModeRequest extends BleRequest {
    public AncModeRequest(byte mode) {
        super(CMD_ANC_MODE, new byte[]{mode});
    }
}
