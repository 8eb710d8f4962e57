package host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;

/**
 * Stands in for the BLE advertisements of the devices in range: a device added through
 * {@link Devices#add} advertises, and a BLE scan the app starts (BluetoothLeScanner.startScan)
 * finds it. The advertisement is what com.dalnevo.smart.bean.headset.ScanBtDevice reads:
 * manufacturer data under the vendor id, [family, flags, pid low, pid high], and the name.
 * Per kind (pid/vid are the content server's project of that kind):
 * tws JL family 1 flag 1 pid 1; box JL 1/0 pid 2; screen Lx 2/1 pid 3; lx Lx 2/0 pid 4; vid 1.
 */
public final class Advertiser {
    public static final int VID = 1;

    private Advertiser() {
    }

    public static void advertise(String kind, String address, String name) {
        int family, flags, pid;
        switch (kind) {
            case "tws": family = 1; flags = 1; pid = 1; break;
            case "box": family = 1; flags = 0; pid = 2; break;
            case "screen": family = 2; flags = 1; pid = 3; break;
            case "lx": family = 2; flags = 0; pid = 4; break;
            default: return;
        }
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[8 + 2 + nameBytes.length];
        byte[] data = {7, (byte) 0xFF, (byte) VID, (byte) (VID >> 8), (byte) family, (byte) flags, (byte) pid, (byte) (pid >> 8)};
        System.arraycopy(data, 0, record, 0, data.length);
        record[8] = (byte) (1 + nameBytes.length);
        record[9] = 0x09;
        System.arraycopy(nameBytes, 0, record, 10, nameBytes.length);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Shadows.shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(record), -50, System.nanoTime()));
    }
}
