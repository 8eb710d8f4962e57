/*
 * A device entry that adds a feature version and left and right battery levels to the base device
 * data.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/** Earbuds (or a screen device): with feature version 1 the broadcast carries both sides' battery. */
public class ActiveDevice extends ActiveDeviceInfo {
    /**
     * The class comment ties version 1 to the broadcast carrying both batteries. The shorter
     * constructors set it to 0.
     */
    private final int featureVersion;
    private final int leftBatteryLevel;
    private final int rightBatteryLevel;

    public ActiveDevice(BluetoothDevice device, String name, int pid, int vid, boolean hasScreen,
                        int featureVersion, int leftBatteryLevel, int rightBatteryLevel) {
        super(device, name, pid, vid, hasScreen);
        this.featureVersion = featureVersion;
        this.leftBatteryLevel = leftBatteryLevel;
        this.rightBatteryLevel = rightBatteryLevel;
    }

    /** tws: the device is a pair of earbuds (not kept). */
    public ActiveDevice(BluetoothDevice device, int pid, int vid, boolean tws, boolean hasScreen) {
        // The tws flag is not stored. A null name makes getName() fall back to the Bluetooth
        // device name. Version and both batteries start at 0.
        this(device, null, pid, vid, hasScreen, 0, 0, 0);
    }

    public ActiveDevice(String address, int pid, int vid) {
        // getRemoteDevice throws IllegalArgumentException for a malformed address. This path marks
        // the device tws with no screen.
        this(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), pid, vid, true, false);
    }

    public int getFeatureVersion() {
        return featureVersion;
    }

    public int getLeftBatteryLevel() {
        return leftBatteryLevel;
    }

    public int getRightBatteryLevel() {
        return rightBatteryLevel;
    }
}
