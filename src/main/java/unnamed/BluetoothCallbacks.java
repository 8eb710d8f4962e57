package unnamed;

/** Callbacks about the phone's Bluetooth links. */
public class BluetoothCallbacks {

    /** Status of the classic service link of the active device; calls may come off the main thread. */
    public interface ServiceStatusCallback {
        void onBluetoothServiceStatus(boolean connected, String address);

        void onDisconnected();

        void onConnectedAddress(String address);
    }
}
