package unnamed;

/**
 * A request to an Lx device: a command byte and its payload. The device answers with a payload
 * whose first byte is 0 on success; a request with no answer within getTimeout() times out.
 */
public abstract class BaseRequest {
    public static final byte CMD_EQ = 0x20;
    public static final byte CMD_KEY = 0x22;
    public static final byte CMD_FACTORY_RESET = 0x24;
    public static final byte CMD_DEVICE_INFO = 0x27;
    public static final byte CMD_FIND_DEVICE = 0x2B;
    public static final byte CMD_ANC_MODE = 0x2C;
    public static final byte CMD_BT_NAME = 0x2D;
    public static final byte CMD_CLEAR_PAIR_RECORD = 0x2F;

    private final byte command;

    protected BaseRequest(byte command) {
        this.command = command;
    }

    public byte getCommand() {
        return command;
    }

    public abstract byte[] getPayload();

    public long getTimeout() {
        return 10_000;
    }

    public boolean isSuccess(byte[] reply) {
        return reply != null && reply.length > 0 && reply[0] == 0;
    }
}
