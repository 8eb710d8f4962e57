package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Asks the device for information items (type, length 0 each). The answers update the device's
 * LiveData; 0x11/0x13 are the ANC gain and its step count, 0x12/0x14 the transparency ones.
 */
public class CommandRequest extends BaseRequest {
    private final ByteArrayOutputStream items = new ByteArrayOutputStream();

    public CommandRequest(byte info) {
        super(CMD_DEVICE_INFO);
        require(info);
    }

    public CommandRequest requireAncGain() {
        return require((byte) 0x11);
    }

    public CommandRequest requireTransparencyGain() {
        return require((byte) 0x12);
    }

    private CommandRequest require(byte info) {
        items.write(info);
        items.write(0);
        return this;
    }

    @Override
    public byte[] getPayload() {
        return items.toByteArray();
    }
}
