package unnamed;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalnevo.smart.bean.DeviceConnectionData;
import com.dalnevo.smart.utils.SPUtils;

import java.util.Map;

import lx.DeviceRepository;

/**
 * View model of the Lx device family. Every screen makes its own; the state lives in the
 * process-wide DeviceRepository and ConnectionManager.
 */
public class DeviceViewModel extends AndroidViewModel {
    /** Key function the AI tools give the single taps while they run: play/pause, which starts translation. */
    private static final byte AI_KEY_FUNCTION = 7;

    public final MutableLiveData<Integer> connectEarbudsChip = ConnectionManager.getInstance().connectEarbudsChip;
    private final DeviceRepository repository = DeviceRepository.getInstance();
    private final BluetoothServiceHelper serviceHelper = new BluetoothServiceHelper();

    public DeviceViewModel(@NonNull Application application) {
        super(application);
    }

    public DeviceRepository getDeviceRepository() {
        return repository;
    }

    public LiveData<ActiveDeviceInfo> getActiveDevice() {
        return repository.getActiveDevice();
    }

    public MutableLiveData<DeviceConnectionData> getDeviceConnectionState() {
        return repository.getDeviceConnectionState();
    }

    /** Address of the active device, or null. */
    public String getActiveDeviceAddress() {
        ActiveDeviceInfo device = getActiveDevice().getValue();
        return device == null ? null : device.getAddress();
    }

    public BluetoothDevice getConnectedDevice() {
        ActiveDeviceInfo device = getActiveDevice().getValue();
        return device == null ? null : device.getDevice();
    }

    public LiveData<? extends EqSetting> getDeviceEqSetting() {
        return repository.getDeviceEqSetting();
    }

    public LiveData<String> getDeviceName() {
        return repository.getDeviceName();
    }

    public LiveData<Map<Integer, Integer>> getDeviceKeySettings() {
        return repository.getDeviceKeySettings();
    }

    public LiveData<Byte> getDeviceAncMode() {
        return repository.getDeviceAncMode();
    }

    public LiveData<DevicePowerInfo> getDevicePower() {
        return repository.getDevicePower();
    }

    public LiveData<Boolean> getDeviceTwsConnected() {
        return repository.getDeviceTwsConnected();
    }

    public LiveData<Boolean> getDeviceLeftIsMainSide() {
        return repository.getDeviceLeftIsMainSide();
    }

    public MutableLiveData<BatteryInfo> getConnectEarbudsBatteryInfo() {
        return ConnectionManager.getInstance().connectEarbudsBatteryInfo;
    }

    public void sendRequest(BaseRequest request) {
        repository.sendRequest(request, null);
    }

    public void sendRequest(BaseRequest request, KeySettingCallback callback) {
        repository.sendRequest(request, callback);
    }

    /** Sets one key (type 1..8) to a function (0..9): payload key type, length 1, function. */
    public void setKeySetting(byte keyType, byte function, KeySettingCallback callback) {
        sendRequest(new BleRequest(BaseRequest.CMD_KEY, new byte[]{keyType, 1, function}), callback);
    }

    /** While the AI tools run, both single taps start translation. */
    public void setNewKeySetting() {
        if (!isEarbudsActive()) return;
        setKeySetting((byte) 1, AI_KEY_FUNCTION, null);
        setKeySetting((byte) 2, AI_KEY_FUNCTION, null);
    }

    /** Gives the single taps back the functions the user had (as stored by the key screens). */
    public void recoveryLxKeySetting() {
        if (!isEarbudsActive()) return;
        int left = SPUtils.getInstance().getInt("SP_KEY_LX_LEFT_ONE_FUNCTION", -1);
        int right = SPUtils.getInstance().getInt("SP_KEY_LX_RIGHT_ONE_FUNCTION", -1);
        if (left >= 0) setKeySetting((byte) 1, (byte) left, null);
        if (right >= 0) setKeySetting((byte) 2, (byte) right, null);
    }

    private boolean isEarbudsActive() {
        ActiveDeviceInfo device = getActiveDevice().getValue();
        return device != null && !device.isHasScreen();
    }

    /** Once per BLE link, keeps the screen device's address as its MAC. */
    public void getMacFromBle(BleManager bleManager) {
        BluetoothServiceHelper.keepBoxMac(bleManager);
    }

    /** Reconnects the BLE link to the device at this address. */
    public void connectByMacAddress(String mac) {
        if (mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) return;
        BleManager.getInstance(getApplication(), BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
    }

    /** Watches the audio link (A2DP) of the active device. */
    public void setBluetoothServiceStatusCallback(BluetoothServiceManager.StatusCallback callback) {
        serviceHelper.watch(getApplication(), getActiveDeviceAddress(), new BluetoothServiceHelper.Callback() {
            @Override
            public void onBluetoothServiceStatus(boolean isConnected, String macAddress) {
                callback.onBluetoothServiceStatus(isConnected, macAddress);
            }

            @Override
            public void onConnectedAddress(String mac) {
                callback.onConnectedAddress(mac);
            }

            @Override
            public void onDisconnected() {
                callback.onDisconnected();
            }
        });
    }

    @Override
    protected void onCleared() {
        serviceHelper.release();
    }
}
