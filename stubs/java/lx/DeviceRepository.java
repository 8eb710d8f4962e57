package lx;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalnevo.smart.base.BaseApplication;
import com.dalnevo.smart.bean.DeviceConnectionData;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActiveDevice;
import unnamed.ActiveDeviceInfo;
import unnamed.BaseRequest;
import unnamed.DeviceEqSetting;
import unnamed.DevicePowerInfo;
import unnamed.KeySettingCallback;
import unnamed.SidePowerInfo;

/**
 * Stand-in for the Lx earbuds SDK's device repository (not served), with one pair of Lx earbuds
 * kept in memory: name, power, key settings (key type 1..8 -> function), ANC mode, EQ,
 * TWS link and main side. bondDevice connects through the states the screens read (3 connecting,
 * then 6 connected or 0 failed); each request changes the earbuds' state and completes its
 * callback; the LiveData report that state. Results and LiveData reach the app on the main thread.
 *
 * World side (Start, tests):
 * <pre>
 *   DeviceRepository.Earbuds buds = DeviceRepository.putEarbudsInRange("12:34:56:78:9A:BD", "Lx Buds");
 *   buds.leftPower = 40; DeviceRepository.earbudsChanged(); // the earbuds report their new state
 *   DeviceRepository.takeEarbudsOutOfRange();              // a connection drops (state 0)
 * </pre>
 * The phone's pairing (its bonded list) is the host's part: Start sets it through Robolectric.
 */
public class DeviceRepository {

    /** Turns the earbuds on in range of the phone (new state each call) and returns them. */
    public static synchronized Earbuds putEarbudsInRange(String address, String name) {
        getInstance();
        takeEarbudsOutOfRange();
        earbuds = new Earbuds(address, name);
        return earbuds;
    }

    /** The earbuds go away; a connection to them drops. */
    public static synchronized void takeEarbudsOutOfRange() {
        if (earbuds == null) return;
        earbuds.inRange = false;
        getInstance().drop();
    }

    /** The earbuds report their state again (after the world changed it). */
    public static void earbudsChanged() {
        getInstance().publishAll();
    }

    /** The state of the one pair of Lx earbuds. Power bytes: bit 7 charging, bits 0-6 level. */
    public static final class Earbuds {
        public final String address;
        public String name;
        public boolean hasScreen = false;
        public int featureVersion = 1;
        public int leftPower = 90;
        public int rightPower = 85;
        public int casePower = 0x80 | 70;
        public final Map<Integer, Integer> keySettings = new HashMap<>();
        public byte ancMode = 0;
        public int eqMode = 0;
        public byte[] eqGains = new byte[10];
        public boolean twsConnected = true;
        public boolean leftIsMainSide = true;
        /** Playing the find tone (find my earbuds). */
        public boolean ringing;
        public boolean inRange = true;

        Earbuds(String address, String name) {
            this.address = address;
            this.name = name;
            factoryReset();
        }

        void factoryReset() {
            int[] defaults = {7, 7, 4, 3, 2, 2, 0, 0};
            for (int key = 1; key <= 8; key++) keySettings.put(key, defaults[key - 1]);
            ancMode = 0;
            eqMode = 0;
            eqGains = new byte[10];
        }
    }

    private static Earbuds earbuds;
    private static DeviceRepository instance;
    /** The application the state belongs to: a new one (the next test) starts with none. */
    private static Object session;
    private static final long CONNECT_DELAY_MS = 500;
    private static final long REPLY_DELAY_MS = 50;
    private static final byte[] OK = {0};
    private static final byte[] FAILED = {1};

    private final Handler main = new Handler(Looper.getMainLooper());
    private final MutableLiveData<ActiveDeviceInfo> activeDevice = new MutableLiveData<>();
    private final MutableLiveData<DeviceConnectionData> deviceConnectionState = new MutableLiveData<>();
    private final MutableLiveData<DevicePowerInfo> devicePower = new MutableLiveData<>();
    private final MutableLiveData<String> deviceName = new MutableLiveData<>();
    private final MutableLiveData<DeviceEqSetting> deviceEqSetting = new MutableLiveData<>();
    private final MutableLiveData<Map<Integer, Integer>> deviceKeySettings = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceAncMode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceTwsConnected = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceLeftIsMainSide = new MutableLiveData<>();
    /** The device the link is up with, or null. */
    private BluetoothDevice connected;

    public static synchronized DeviceRepository getInstance() {
        if (instance == null || session != BaseApplication.getInstance()) {
            session = BaseApplication.getInstance();
            instance = new DeviceRepository();
            earbuds = null;
        }
        return instance;
    }

    public MutableLiveData<ActiveDeviceInfo> getActiveDevice() {
        return activeDevice;
    }

    public MutableLiveData<DeviceConnectionData> getDeviceConnectionState() {
        return deviceConnectionState;
    }

    public LiveData<DevicePowerInfo> getDevicePower() {
        return devicePower;
    }

    public LiveData<String> getDeviceName() {
        return deviceName;
    }

    public LiveData<DeviceEqSetting> getDeviceEqSetting() {
        return deviceEqSetting;
    }

    public LiveData<Map<Integer, Integer>> getDeviceKeySettings() {
        return deviceKeySettings;
    }

    public LiveData<Byte> getDeviceAncMode() {
        return deviceAncMode;
    }

    public LiveData<Boolean> getDeviceTwsConnected() {
        return deviceTwsConnected;
    }

    public LiveData<Boolean> getDeviceLeftIsMainSide() {
        return deviceLeftIsMainSide;
    }

    /**
     * Bonds and connects: state 3, then, when the earbuds at that address answer, the active
     * device, their state and state 6; otherwise state 0.
     */
    public void bondDevice(ActiveDeviceInfo device) {
        BluetoothDevice target = device.getDevice();
        deviceConnectionState.postValue(new DeviceConnectionData(target, 3));
        main.postDelayed(() -> {
            Earbuds buds;
            synchronized (DeviceRepository.class) {
                buds = earbuds;
                if (buds == null || !buds.inRange || !buds.address.equals(target.getAddress())) {
                    deviceConnectionState.setValue(new DeviceConnectionData(target, 0));
                    return;
                }
                connected = target;
            }
            activeDevice.setValue(new ActiveDevice(target, buds.name, device.getCustomPid(), device.getCustomVid(),
                    buds.hasScreen, buds.featureVersion, buds.leftPower & 0x7F, buds.rightPower & 0x7F));
            publishAll();
            deviceConnectionState.setValue(new DeviceConnectionData(target, 6));
        }, CONNECT_DELAY_MS);
    }

    /** Sends a request; its callback (may be null) gets the earbuds' answer or a timeout. */
    public void sendRequest(BaseRequest request, KeySettingCallback callback) {
        byte[] reply;
        synchronized (DeviceRepository.class) {
            reply = connected == null ? null : process(request);
        }
        if (reply == null) {
            if (callback != null) main.postDelayed(callback::onTimeout, request.getTimeout());
            return;
        }
        main.postDelayed(() -> {
            if (callback != null) callback.onComplete(request.isSuccess(reply));
            if (request.getCommand() == BaseRequest.CMD_CLEAR_PAIR_RECORD) drop();
        }, REPLY_DELAY_MS);
    }

    // ---- the earbuds ----

    /** The earbuds' answer to one request (null: no answer), publishing what changed. */
    private byte[] process(BaseRequest request) {
        byte[] p = request.getPayload();
        Earbuds buds = earbuds;
        switch (request.getCommand()) {
            case BaseRequest.CMD_ANC_MODE:
                if (p.length != 1 || p[0] < 0 || p[0] > 2) return FAILED;
                buds.ancMode = p[0];
                deviceAncMode.postValue(buds.ancMode);
                return OK;
            case BaseRequest.CMD_BT_NAME:
                if (p.length == 0 || p.length > 32) return FAILED;
                buds.name = new String(p, StandardCharsets.UTF_8);
                deviceName.postValue(buds.name);
                return OK;
            case BaseRequest.CMD_FACTORY_RESET:
                buds.factoryReset();
                publishSettings(buds);
                return OK;
            case BaseRequest.CMD_CLEAR_PAIR_RECORD:
                return OK;
            case BaseRequest.CMD_FIND_DEVICE:
                if (p.length != 1 || p[0] < 0 || p[0] > 1) return FAILED;
                buds.ringing = p[0] == 1;
                return OK;
            case BaseRequest.CMD_KEY:
                if (p.length == 0 || p.length % 3 != 0) return FAILED;
                for (int i = 0; i < p.length; i += 3) {
                    if (p[i] < 1 || p[i] > 8 || p[i + 1] != 1 || p[i + 2] < 0 || p[i + 2] > 9) return FAILED;
                }
                for (int i = 0; i < p.length; i += 3) buds.keySettings.put((int) p[i], (int) p[i + 2]);
                deviceKeySettings.postValue(new HashMap<>(buds.keySettings));
                return OK;
            case BaseRequest.CMD_EQ:
                if (p.length < 2 || p.length != 2 + (p[1] & 0xFF)) return FAILED;
                buds.eqMode = p[0] & 0xFF;
                if (p[1] == buds.eqGains.length) {
                    System.arraycopy(p, 2, buds.eqGains, 0, buds.eqGains.length);
                }
                deviceEqSetting.postValue(new DeviceEqSetting(buds.eqMode, buds.eqGains.clone()));
                return OK;
            case BaseRequest.CMD_DEVICE_INFO:
                for (int i = 0; i + 1 < p.length; i += 2 + (p[i + 1] & 0xFF)) publishInfo(buds, p[i]);
                return OK;
            default:
                return null;
        }
    }

    private void publishInfo(Earbuds buds, byte info) {
        switch (info) {
            case 0x01:
                devicePower.postValue(new DevicePowerInfo(new SidePowerInfo((byte) buds.leftPower),
                        buds.twsConnected ? new SidePowerInfo((byte) buds.rightPower) : null,
                        new SidePowerInfo((byte) buds.casePower)));
                break;
            case 0x03:
                deviceName.postValue(buds.name);
                break;
            case 0x04:
                deviceEqSetting.postValue(new DeviceEqSetting(buds.eqMode, buds.eqGains.clone()));
                break;
            case 0x05:
                deviceKeySettings.postValue(new HashMap<>(buds.keySettings));
                break;
            case 0x0C:
                deviceAncMode.postValue(buds.ancMode);
                break;
            case 0x0E:
                deviceTwsConnected.postValue(buds.twsConnected);
                break;
            case 0x16:
                deviceLeftIsMainSide.postValue(buds.leftIsMainSide);
                break;
        }
    }

    private void publishSettings(Earbuds buds) {
        for (byte info : new byte[]{0x03, 0x04, 0x05, 0x0C}) publishInfo(buds, info);
    }

    private void publishAll() {
        synchronized (DeviceRepository.class) {
            if (connected == null) return;
            publishSettings(earbuds);
            for (byte info : new byte[]{0x01, 0x0E, 0x16}) publishInfo(earbuds, info);
        }
    }

    /** The link drops: state 0 and no active device. */
    private void drop() {
        BluetoothDevice device;
        synchronized (DeviceRepository.class) {
            device = connected;
            connected = null;
        }
        if (device == null) return;
        deviceConnectionState.postValue(new DeviceConnectionData(device, 0));
        activeDevice.postValue(null);
    }
}
