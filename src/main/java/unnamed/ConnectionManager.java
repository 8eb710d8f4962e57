package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.dalnevo.smart.base.BaseApplication;
import com.dalnevo.smart.utils.ProjectInfoCacheUtil;
import com.dalnevo.smart.utils.notification.NotificationCenter;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

/**
 * Process-wide connection state that several screens read, whichever view model they make.
 */
public class ConnectionManager {
    private static ConnectionManager instance;

    /** The connected device's home page: 1 JL earbuds, 2 Lx earbuds, 3 device with a screen. */
    public final MutableLiveData<Integer> connectEarbudsChip = new MutableLiveData<Integer>() {
        /** Every path that brings a link up ends here: set the link flags and tell the other tabs. */
        @Override
        public void setValue(Integer kind) {
            super.setValue(kind);
            boolean connected = kind != null && kind != 0;
            ProjectInfoCacheUtil.sppConnected = connected && RCSPController.getInstance().isDeviceConnected();
            ProjectInfoCacheUtil.bleConnected = connected && !ProjectInfoCacheUtil.sppConnected;
            if (connected) NotificationCenter.defaultCenter().publish(new ConnectionEvent(1));
        }
    };
    /** The connected earbuds' battery levels. */
    public final MutableLiveData<BatteryInfo> connectEarbudsBatteryInfo = new MutableLiveData<>();
    /** The Lx device picked for connecting. */
    public final MutableLiveData<ActiveDeviceInfo> lxConnectDevice = new MutableLiveData<>();
    private volatile boolean reconnecting;
    private final Object application = BaseApplication.getInstance();

    /** The application's one holder (a new application, as in each test, starts a new one). */
    public static synchronized ConnectionManager getInstance() {
        if (instance == null || instance.application != BaseApplication.getInstance()) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /** True while a stored device is being reconnected. */
    public boolean isReconnecting() {
        return reconnecting;
    }

    public void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
    }
}
