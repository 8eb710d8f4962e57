package unnamed;

/** EQ requests. */
public class EqRequests {

    /** Sets EQ mode and gains: payload mode, gain count, gains. */
    public static BleRequest presetEqRequest(byte mode, byte[] gains) {
        byte[] payload = new byte[2 + gains.length];
        payload[0] = mode;
        payload[1] = (byte) gains.length;
        System.arraycopy(gains, 0, payload, 2, gains.length);
        return new BleRequest(BaseRequest.CMD_EQ, payload);
    }
}
