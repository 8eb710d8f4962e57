package unnamed;

/** Clears the device's pairing records; the device then drops the link. */
public class UnpairRequest extends BleRequest {
    public UnpairRequest() {
        super(CMD_CLEAR_PAIR_RECORD, new byte[0]);
    }
}
