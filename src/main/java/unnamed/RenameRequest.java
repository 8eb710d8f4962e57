package unnamed;

import java.nio.charset.StandardCharsets;

/** Sets the device's Bluetooth name. */
public class RenameRequest extends BleRequest {
    public RenameRequest(String name) {
        super(CMD_BT_NAME, name.getBytes(StandardCharsets.UTF_8));
    }
}
