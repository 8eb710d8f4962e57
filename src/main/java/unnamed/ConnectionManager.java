package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Process-wide connection state that several screens read, whichever view model they make.
 */
public class ConnectionManager {
    private static final ConnectionManager INSTANCE = new ConnectionManager();

    /** The connected device's home page: 1 JL earbuds, 2 Lx earbuds, 3 device with a screen. */
    public final MutableLiveData<Integer> connectEarbudsChip = new MutableLiveData<>();
    /** The connected earbuds' battery levels. */
    public final MutableLiveData<BatteryInfo> connectEarbudsBatteryInfo = new MutableLiveData<>();
    /** The Lx device picked for connecting. */
    public final MutableLiveData<ActiveDeviceInfo> lxConnectDevice = new MutableLiveData<>();
    private volatile boolean reconnecting;

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    /** True while a stored device is being reconnected. */
    public boolean isReconnecting() {
        return reconnecting;
    }

    public void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
    }
}
