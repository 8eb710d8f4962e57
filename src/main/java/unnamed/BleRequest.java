/*
 * A request whose payload array is fixed at construction.
 */
package unnamed;

/** A request with a fixed payload. */
public class BleRequest extends BaseRequest {
    private final byte[] payload;

    public BleRequest(byte command, byte[] payload) {
        super(command);
        this.payload = payload;
    }

    @Override
    public byte[] getPayload() {
        // Returns the stored array itself, so changing it changes the request.
        return payload;
    }
}
