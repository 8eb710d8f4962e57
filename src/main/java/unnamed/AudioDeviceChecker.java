/*
 * Lists the bonded Bluetooth devices whose class says they carry audio, checked on each call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Finds the paired Bluetooth devices that play audio (headsets, earbuds, speakers). */
public class AudioDeviceChecker {
    private final Context context;

    public AudioDeviceChecker(Context context) {
        this.context = context;
    }

    /**
     * Bonded-device access needs the Bluetooth permission at run time, and the lint check is
     * suppressed here.
     */
    @SuppressLint("MissingPermission")
    public List<BluetoothDevice> getPairedDevicesWithAudioOutput() {
        List<BluetoothDevice> devices = new ArrayList<>();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // Without a Bluetooth service, without an adapter, or with Bluetooth switched off, the
        // result is an empty list, never null.
        if (adapter == null || !adapter.isEnabled()) {
            return devices;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            BluetoothClass bluetoothClass = device.getBluetoothClass();
            // A device counts if it advertises the audio service bit or its major class is
            // audio/video. For example, speakers and headsets match, while a keyboard does not.
            // Devices with no class are skipped.
            if (bluetoothClass != null && (bluetoothClass.hasService(BluetoothClass.Service.AUDIO)
                    || bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO)) {
                devices.add(device);
            }
        }
        return devices;
    }
}
