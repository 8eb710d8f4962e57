package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/** Earbuds (or a screen device): with feature version 1 the broadcast carries both sides' battery. */
public class ActiveDevice extends ActiveDeviceInfo {
    private final boolean tws;
    private final int featureVersion;
    private final int leftBatteryLevel;
    private final int rightBatteryLevel;

    public ActiveDevice(BluetoothDevice device, String name, int pid, int vid, boolean tws, boolean hasScreen,
                        int featureVersion, int leftBatteryLevel, int rightBatteryLevel) {
        super(device, name, pid, vid, hasScreen);
        this.tws = tws;
        this.featureVersion = featureVersion;
        this.leftBatteryLevel = leftBatteryLevel;
        this.rightBatteryLevel = rightBatteryLevel;
    }

    public ActiveDevice(BluetoothDevice device, int pid, int vid, boolean tws, boolean hasScreen) {
        this(device, null, pid, vid, tws, hasScreen, 0, 0, 0);
    }

    public ActiveDevice(String address, int pid, int vid) {
        this(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), pid, vid, true, false);
    }

    public boolean isTws() {
        return tws;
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
