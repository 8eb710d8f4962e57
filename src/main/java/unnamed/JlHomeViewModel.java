package unnamed;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalnevo.smart.utils.SPUtils;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import java.nio.charset.StandardCharsets;
import java.util.List;

import lx.DeviceRepository;

/**
 * The TWS / box home page's view model. The connected device is the JL (RCSP) device in use, else
 * the active device of the BLE path (a box); only the first is driven through RCSP (isCanUseTws).
 */
public class JlHomeViewModel extends AndroidViewModel {
    private final RCSPController rcspController = RCSPController.getInstance();
    private final BluetoothServiceHelper serviceHelper = new BluetoothServiceHelper();

    public final MutableLiveData<VoiceMode> voiceModeLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<VoiceMode>> noiseModeListLiveData = new MutableLiveData<>();
    public final MutableLiveData<ADVInfoResponse> advInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> ancModeLiveData = new MutableLiveData<>();

    private VoiceMode currentVoiceMode;
    private List<VoiceMode> noiseModes;
    private BleManager bleManager;

    private final BTRcspEventCallback eventCallback = new BTRcspEventCallback() {
        @Override
        public void onVoiceModeChanged(BluetoothDevice device, VoiceMode voiceMode) {
            currentVoiceMode = voiceMode;
            voiceModeLiveData.setValue(voiceMode);
        }

        @Override
        public void onVoiceModeListChange(BluetoothDevice device, List<VoiceMode> voiceModes) {
            noiseModes = voiceModes;
            noiseModeListLiveData.setValue(voiceModes);
        }
    };

    public JlHomeViewModel(@NonNull Application application) {
        super(application);
        rcspController.addBTRcspEventCallback(eventCallback);
        BluetoothDevice device = rcspController.getUsingDevice();
        if (device != null) {
            rcspController.getAllVoiceModes(device, null);
            rcspController.getCurrentVoiceMode(device, null);
        }
    }

    public BluetoothDevice getConnectedDevice() {
        BluetoothDevice device = rcspController.getUsingDevice();
        if (device != null) return device;
        ActiveDeviceInfo active = DeviceRepository.getInstance().getActiveDevice().getValue();
        return active == null ? null : active.getDevice();
    }

    public boolean isCanUseTws(BluetoothDevice device) {
        return device != null && rcspController.isDeviceConnected(device);
    }

    /** The RCSP device's information; for a box, its classic address as learned over BLE. */
    public TargetInfoResponse getDeviceInfo() {
        TargetInfoResponse info = rcspController.getDeviceInfo();
        if (info != null) return info;
        String mac = SPUtils.getInstance().getString("SP_KEY_BOX_DEFAULT_MAC");
        return mac.isEmpty() || getConnectedDevice() == null ? null : new TargetInfoResponse(mac, 0);
    }

    /** Reads name, battery and keys into advInfoLiveData, and the current noise mode. */
    public void updateDeviceADVInfo(BluetoothDevice device) {
        if (!isCanUseTws(device)) return;
        rcspController.getDeviceSettingsInfo(device, -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                advInfoLiveData.setValue(message);
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
            }
        });
        // A mode changed on the earbuds comes back through onVoiceModeChanged.
        rcspController.getCurrentVoiceMode(device, null);
    }

    /** Both microphones (channel 0) pick up the voice. */
    public void setMicChannel() {
        BluetoothDevice device = rcspController.getUsingDevice();
        if (device == null) return;
        rcspController.modifyDeviceSettingsInfo(device, BluetoothConstant.ADV_ATTR_MIC_CHANNEL, new byte[]{0}, null);
    }

    public List<VoiceMode> getNoiseModeMsg() {
        return noiseModes;
    }

    /** The device offers a noise mode besides off. */
    public boolean isSupportAnc() {
        if (noiseModes == null) return false;
        for (VoiceMode mode : noiseModes) {
            if (mode.getMode() != VoiceMode.VOICE_MODE_CLOSE) return true;
        }
        return false;
    }

    public VoiceMode getCurrentVoiceMode() {
        return currentVoiceMode;
    }

    /** The earbuds answer with onVoiceModeChanged, which updates voiceModeLiveData. */
    public void setCurrentVoiceMode(int mode) {
        BluetoothDevice device = rcspController.getUsingDevice();
        if (device == null) return;
        rcspController.setCurrentVoiceMode(device, new VoiceMode(mode), null);
    }

    /** Renames the RCSP device; immediately: it restarts so that the new name is used at once. */
    public void changeDeviceName(String name, boolean isImmediately) {
        BluetoothDevice device = rcspController.getUsingDevice();
        if (device == null || name == null) return;
        rcspController.modifyDeviceSettingsInfo(device, BluetoothConstant.ADV_ATTR_DEVICE_NAME,
                name.getBytes(StandardCharsets.UTF_8), new OnRcspActionCallback<Integer>() {
                    @Override
                    public void onSuccess(BluetoothDevice device, Integer result) {
                        if (isImmediately && result == 0) rcspController.rebootDevice(device, null);
                    }

                    @Override
                    public void onError(BluetoothDevice device, BaseError error) {
                    }
                });
    }

    /** Forgets the key settings read from the unbound device. */
    public void recySetting(Activity activity) {
        EarphoneConstant.isGetKey = false;
        SPUtils.getInstance().putInt("SP_KEY_LEFT_ONE_FUNCTION", -1);
        SPUtils.getInstance().putInt("SP_KEY_RIGHT_ONE_FUNCTION", -1);
    }

    /** Once per BLE link, keeps the box's address as its classic (EDR) MAC; the link is the page's (see release). */
    public void getMacFromBle(BleManager bleManager) {
        this.bleManager = bleManager;
        BluetoothServiceHelper.keepBoxMac(bleManager);
    }

    /** Watches the box's audio link (see BluetoothServiceHelper). */
    public void setBluetoothServiceStatusCallback(BluetoothServiceHelper.Callback callback) {
        BluetoothDevice device = getConnectedDevice();
        if (device != null) serviceHelper.watch(getApplication(), device.getAddress(), callback);
    }

    /** Reconnects the BLE link to the device at this address (a live link is kept). */
    public void connectByMacAddress(String mac) {
        if (mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) return;
        BleManager.getInstance(getApplication(), BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
    }

    /** The box, paired and with its audio connected: keep its MAC as the box's classic side. */
    public void searchBoundDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice box = getConnectedDevice();
        if (adapter == null || box == null || !box.getAddress().equals(mac)) return;
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (mac.equals(device.getAddress())) {
                SPUtils.getInstance().putString("SP_KEY_BOX_DEFAULT_MAC", mac);
                SPUtils.getInstance().putBoolean("SP_KEY_GET_BOX_DEFAULT_MAC", true);
                return;
            }
        }
    }

    /** The page goes: so do its callbacks, and with them the box link's (a frame after that reaches none). */
    public void release() {
        rcspController.removeBTRcspEventCallback(eventCallback);
        serviceHelper.release();
        if (bleManager != null) {
            bleManager.setBleManagerCallback(null);
            bleManager.setBatteryCallback(null);
            bleManager.setVolumeCallback(null);
            bleManager.setVolumeResponseCallback(null);
            bleManager.setUpdateDeviceNameCallback(null);
        }
    }

    @Override
    protected void onCleared() {
        release();
    }
}
