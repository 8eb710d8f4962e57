/*
 * Reads the stored device list from the database on a pool thread, then posts to the main thread
 * to swap in the list and call the listener. getDevices() returns an empty list until the first
 * load finishes.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dalnevo.smart.base.BaseApplication;
import com.dalnevo.smart.database.device.DeviceInfo;
import com.dalnevo.smart.database.device.DeviceInfoDatabase;
import com.dalnevo.smart.utils.thread.ThreadPoolUtil;

import java.util.ArrayList;
import java.util.List;

/** Loads the stored devices off the main thread, then tells the listener on the main thread. */
public class DeviceSearchLoader {
    private final LoadContract.Listener listener;
    private List<DeviceInfo> devices = new ArrayList<>();

    public DeviceSearchLoader(LoadContract.Listener listener) {
        this.listener = listener;
    }

    public void refreshData() {
        ThreadPoolUtil.post(() -> {
            List<DeviceInfo> list = DeviceInfoDatabase.getDatabase(BaseApplication.getInstance()).deviceInfoDao().getDeviceBeanList();
            new Handler(Looper.getMainLooper()).post(() -> {
                // Assigned on the main thread just before onLoadComplete, so a main-thread caller
                // of getDevices() inside that callback sees the new list.
                devices = list;
                listener.onLoadComplete();
            });
        });
    }

    public List<DeviceInfo> getDevices() {
        return devices;
    }
}
