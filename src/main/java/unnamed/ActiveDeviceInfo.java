/*
 * The immutable base data of a device: the Bluetooth device, an optional display name, the custom
 * product and vendor ids, and whether it has a screen.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

/** The Lx-family device the app works with: its classic device, product ids and screen flag. */
public abstract class ActiveDeviceInfo {
    private final BluetoothDevice device;
    private final int customPid;
    private final int customVid;
    private final boolean hasScreen;
    private final String name;

    protected ActiveDeviceInfo(BluetoothDevice device, String name, int customPid, int customVid, boolean hasScreen) {
        this.device = device;
        this.name = name;
        this.customPid = customPid;
        this.customVid = customVid;
        this.hasScreen = hasScreen;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return device.getAddress();
    }

    /**
     * Returns the same address as getAddress(), because both read the one stored BluetoothDevice.
     */
    public String getClassicAddress() {
        return device.getAddress();
    }

    public String getName() {
        // An explicit name wins; otherwise the system's device name, which may itself be null.
        return name != null ? name : device.getName();
    }

    public int getCustomPid() {
        return customPid;
    }

    public int getCustomVid() {
        return customVid;
    }

    public boolean isHasScreen() {
        return hasScreen;
    }
}
