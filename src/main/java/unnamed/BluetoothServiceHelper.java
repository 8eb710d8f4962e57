package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.dalnevo.smart.utils.SPUtils;

/**
 * Watches the classic Bluetooth audio service (A2DP) for one device: once the profile service is
 * bound it reports whether the device's audio link is up and the addresses connected to it; it
 * reports when the service goes away. Calls may come off the main thread.
 */
public class BluetoothServiceHelper {

    public interface Callback {
        void onBluetoothServiceStatus(boolean isConnected, String macAddress);

        void onConnectedAddress(String mac);

        void onDisconnected();
    }

    private BluetoothProfile proxy;

    /** Once per BLE link, keeps the device's address as the box MAC the audio watch uses. */
    public static void keepBoxMac(BleManager bleManager) {
        if (bleManager == null || bleManager.device == null
                || SPUtils.getInstance().getBoolean("SP_KEY_GET_BOX_DEFAULT_MAC", false)) return;
        SPUtils.getInstance().putString("SP_KEY_BOX_DEFAULT_MAC", bleManager.device.getAddress());
        SPUtils.getInstance().putBoolean("SP_KEY_GET_BOX_DEFAULT_MAC", true);
    }

    public void watch(Context context, String address, Callback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || callback == null || !BluetoothAdapter.checkBluetoothAddress(address)) return;
        adapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile profileProxy) {
                proxy = profileProxy;
                BluetoothDevice device = adapter.getRemoteDevice(address);
                boolean connected = profileProxy.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED;
                callback.onBluetoothServiceStatus(connected, address);
                for (BluetoothDevice d : profileProxy.getConnectedDevices()) {
                    callback.onConnectedAddress(d.getAddress());
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
                proxy = null;
                callback.onDisconnected();
            }
        }, BluetoothProfile.A2DP);
    }

    public void release() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && proxy != null) adapter.closeProfileProxy(BluetoothProfile.A2DP, proxy);
        proxy = null;
    }
}
