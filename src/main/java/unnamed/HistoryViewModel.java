/*
 * Turns stored device records into list items and drives one reconnect at a time, reporting each
 * connection change to the UI. reconnectHistory remembers the record and marks the shared
 * ConnectionManager as reconnecting. Records of a non-zero type go through the RCSP controller,
 * whose events arrive through the callback registered in the constructor; a box gets its own BLE
 * callbacks. Both paths meet in onConnectionState, which posts every state and ends the reconnect
 * on the first state other than connecting for the same address. onCleared unregisters the RCSP
 * callback.
 */
package unnamed;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalnevo.smart.bean.DeviceConnectionData;
import com.dalnevo.smart.bean.device.HistoryDevice;
import com.dalnevo.smart.database.device.DeviceInfo;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;

import java.util.ArrayList;
import java.util.List;

import lx.DeviceRepository;

/**
 * The stored (history) devices of the JL path and their reconnection. connectionStateData follows
 * the RCSP connection (0 disconnected, 1 connected, 2 failed, 3 connecting); a reconnect ends with
 * one historyConnectStatus (connect status 1 on success). A stored box (type 0) reconnects over BLE.
 */
public class HistoryViewModel extends AndroidViewModel {
    public final MutableLiveData<DeviceConnectionData> connectionStateData = new MutableLiveData<>();
    public final MutableLiveData<HistoryConnectStatus> historyConnectStatus = new MutableLiveData<>();
    /**
     * Taken from ConnectionManager rather than created here, so observers of either one see the
     * same values.
     */
    public final MutableLiveData<ActiveDeviceInfo> lxConnectDevice = ConnectionManager.getInstance().lxConnectDevice;
    public final MutableLiveData<Integer> connectEarbudsChip = ConnectionManager.getInstance().connectEarbudsChip;
    /**
     * Holds only one record. A second reconnectHistory call before the first ends replaces it, and
     * events for the first address then no longer end anything.
     */
    private HistoryDevice reconnecting;

    private final BTRcspEventCallback rcspEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            onConnectionState(device, status);
        }
    };

    /** The result of one reconnect. */
    public static class HistoryConnectStatus {
        private final int connectStatus;

        HistoryConnectStatus(int connectStatus) {
            this.connectStatus = connectStatus;
        }

        public int getConnectStatus() {
            return connectStatus;
        }
    }

    public HistoryViewModel(@NonNull Application application) {
        super(application);
        RCSPController.getInstance().addBTRcspEventCallback(rcspEventCallback);
    }

    public List<HistoryDevice> convertDeviceHistoryRecordByLocal(List<DeviceInfo> deviceInfos) {
        List<HistoryDevice> list = new ArrayList<>();
        if (deviceInfos != null) {
            for (DeviceInfo info : deviceInfos) {
                list.add(new HistoryDevice(info));
            }
        }
        return list;
    }

    public void reconnectHistory(HistoryDevice historyDevice) {
        reconnecting = historyDevice;
        ConnectionManager.getInstance().setReconnecting(true);
        DeviceInfo info = historyDevice.getDevice();
        // Needs a Bluetooth adapter. getRemoteDevice throws IllegalArgumentException for a
        // malformed stored address.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(info.getDeviceAddress());
        // Returns at once; the outcome arrives later through rcspEventCallback.
        if (info.getType() != 0) {
            RCSPController.getInstance().connectDevice(device);
            return;
        }
        BleManager bleManager = BleManager.getInstance(getApplication(), device);
        bleManager.setBleManagerCallback(new BleManager.BleManagerCallback() {
            @Override
            public void onBleDisconnected() {
                // postValue works from any thread, unlike the setValue below, which must run on
                // the main looper.
                DeviceRepository.getInstance().getActiveDevice().postValue(null);
                onConnectionState(device, BluetoothConstant.CONNECTION_DISCONNECT);
            }

            @Override
            public void onNotificationSetupComplete() {
                // One main-thread step: the active device is set before the connected status is posted.
                new Handler(Looper.getMainLooper()).post(() -> {
                    DeviceRepository.getInstance().getActiveDevice().setValue(new ActiveDevice(device, info.getPid(), info.getUid(), false, false));
                    onConnectionState(device, BluetoothConstant.CONNECTION_OK);
                });
            }
        });
        // Posted after the callbacks are set; onConnectionState leaves the reconnect open for this
        // state.
        onConnectionState(device, BluetoothConstant.CONNECTION_CONNECTING);
    }

    private void onConnectionState(BluetoothDevice device, int status) {
        connectionStateData.postValue(new DeviceConnectionData(device, status));
        HistoryDevice record = reconnecting;
        // With no reconnect pending, a connecting state or another device's address, only
        // connectionStateData is updated.
        if (record == null || status == BluetoothConstant.CONNECTION_CONNECTING || !record.getDevice().getDeviceAddress().equals(device.getAddress())) {
            return;
        }
        // Cleared before posting, so a later event for the same address cannot end this reconnect
        // again.
        reconnecting = null;
        record.setState(0);
        ConnectionManager.getInstance().setReconnecting(false);
        // Only CONNECTION_OK maps to 1; a disconnect or a failure both give 0.
        historyConnectStatus.postValue(new HistoryConnectStatus(status == BluetoothConstant.CONNECTION_OK ? 1 : 0));
    }

    @Override
    protected void onCleared() {
        RCSPController.getInstance().removeBTRcspEventCallback(rcspEventCallback);
    }
}
