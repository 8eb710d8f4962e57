package unnamed;

/** The classic Bluetooth service link of the active device, as reported to a home page. */
public class BluetoothServiceManager {

    /** Status of the service link; calls may come off the main thread. */
    public interface StatusCallback {
        void onBluetoothServiceStatus(boolean connected, String address);

        void onDisconnected();

        void onConnectedAddress(String address);
    }
}
