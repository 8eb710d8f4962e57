package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.dalnevo.smart.base.BaseApplication;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.ChargingCaseInfo;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnFileTransferCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.DeviceAddrManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the JL RCSP SDK's controller (not served). It plays one pair of JL TWS earbuds
 * kept in memory: name, left/right/case battery, key settings, noise modes and the current one,
 * EQ, volume, ringing, the screen picture and the connection. What is set is what is read
 * back; results and events reach the app on the main thread, as the SDK delivers them.
 *
 * World side (Start, tests):
 * <pre>
 *   RCSPController.Earbuds buds = RCSPController.putEarbudsInRange("12:34:56:78:9A:BC", "JL Buds");
 *   buds.left = 50;                         // the state is public: set it, read it back
 *   RCSPController.takeEarbudsOutOfRange(); // a connection drops: onConnection(device, 0)
 * </pre>
 * The phone's pairing (its bonded list) is the host's part: Start sets it through Robolectric.
 */
public class RCSPController {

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
        getInstance().dropConnection();
    }

    /** The state of the one pair of earbuds. */
    public static final class Earbuds {
        public final String address;
        public String name;
        public int pid = 1;
        public int vid = 1;
        public int uid = 1;
        public int advVersion = 3;
        public int left = 80;
        public int right = 75;
        public int chargingBin = 60;
        /** Key settings as {key (1 left, 2 right), action (1 tap, 2 double tap, 3 long press), function}. */
        public final List<int[]> keySettings = new ArrayList<>(Arrays.asList(
                new int[]{1, 1, 3}, new int[]{2, 1, 4}, new int[]{1, 2, 5}, new int[]{2, 2, 6},
                new int[]{1, 3, 1}, new int[]{2, 3, 1}));
        public final List<Integer> voiceModes = new ArrayList<>(Arrays.asList(0, 1, 2));
        public int voiceMode = VoiceMode.VOICE_MODE_CLOSE;
        public int eqMode = 0;
        public byte[] eqValue = new byte[BluetoothConstant.DEFAULT_EQ_FREQS.length];
        public int volume = 8;
        public int maxVol = 16;
        public int micChannel = 0;
        public boolean inRange = true;
        /** Ringing after a find-device command (searchDev op 1), until op 0. */
        public boolean ringing;
        /** The screen (wallpaper) and the last picture it received, as sent, with its name. */
        public int screenWidth = 240;
        public int screenHeight = 240;
        public byte[] screenSaver;
        public String screenSaverName;

        Earbuds(String address, String name) {
            this.address = address;
            this.name = name;
        }
    }

    private static Earbuds earbuds;
    private static RCSPController instance;
    /** The application the state belongs to: a new one (the next test) starts with none. */
    private static Object session;
    private static final long CONNECT_DELAY_MS = 300;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BTRcspEventCallback> callbacks = new CopyOnWriteArrayList<>();
    private BluetoothDevice usingDevice;

    public static synchronized RCSPController getInstance() {
        if (instance == null || session != BaseApplication.getInstance()) {
            session = BaseApplication.getInstance();
            instance = new RCSPController();
            earbuds = null;
        }
        return instance;
    }

    public void addBTRcspEventCallback(BTRcspEventCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeBTRcspEventCallback(BTRcspEventCallback callback) {
        callbacks.remove(callback);
    }

    public synchronized BluetoothDevice getUsingDevice() {
        return usingDevice;
    }

    public synchronized boolean isDeviceConnected() {
        return usingDevice != null;
    }

    public synchronized boolean isDeviceConnected(BluetoothDevice device) {
        return usingDevice != null && device != null && usingDevice.getAddress().equals(device.getAddress());
    }

    /** The connected device's information, or null. */
    public synchronized TargetInfoResponse getDeviceInfo() {
        return usingDevice == null ? null : new TargetInfoResponse(earbuds.address, earbuds.volume);
    }

    public synchronized TargetInfoResponse getDeviceInfo(BluetoothDevice device) {
        return isDeviceConnected(device) ? getDeviceInfo() : null;
    }

    /** Connects: onConnection 3, then 1 when the earbuds answer, or 2 when they are not in range. */
    public void connectDevice(BluetoothDevice device) {
        if (device == null) return;
        emit(cb -> cb.onConnection(device, BluetoothConstant.CONNECTION_CONNECTING));
        main.postDelayed(() -> {
            boolean ok;
            synchronized (this) {
                Earbuds buds = earbuds;
                ok = buds != null && buds.inRange && buds.address.equals(device.getAddress());
                if (ok) {
                    usingDevice = device;
                    DeviceAddrManager.getInstance().saveHistory(
                            new HistoryBluetoothDevice(buds.address, buds.name, buds.advVersion));
                }
            }
            int status = ok ? BluetoothConstant.CONNECTION_OK : BluetoothConstant.CONNECTION_FAILED;
            emit(cb -> cb.onConnection(device, status));
        }, CONNECT_DELAY_MS);
    }

    public void disconnectDevice(BluetoothDevice device) {
        if (isDeviceConnected(device)) dropConnection();
    }

    /** The device restarts: the link drops and the earbuds stay in range. */
    public void rebootDevice(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        if (!check(device, callback)) return;
        reply(device, callback, true);
        main.post(() -> disconnectDevice(device));
    }

    /** Reads name, battery, key settings and ids (mask selects attributes; all are returned). */
    public void getDeviceSettingsInfo(BluetoothDevice device, int mask, OnRcspActionCallback<ADVInfoResponse> callback) {
        if (!check(device, callback)) return;
        reply(device, callback, advInfo());
    }

    /** Changes one setting (BluetoothConstant.ADV_ATTR_*); the result is 0 on success. */
    public void modifyDeviceSettingsInfo(BluetoothDevice device, int attr, byte[] data, OnRcspActionCallback<Integer> callback) {
        if (!check(device, callback)) return;
        synchronized (this) {
            switch (attr) {
                case BluetoothConstant.ADV_ATTR_DEVICE_NAME:
                    if (data == null || data.length == 0 || data.length > 20) {
                        error(device, callback, "bad name");
                        return;
                    }
                    earbuds.name = new String(data, StandardCharsets.UTF_8);
                    break;
                case BluetoothConstant.ADV_ATTR_KEY_SETTINGS:
                    if (data == null || data.length % 3 != 0) {
                        error(device, callback, "bad key settings");
                        return;
                    }
                    for (int i = 0; i < data.length; i += 3) {
                        setKey(data[i], data[i + 1], data[i + 2] & 0xFF);
                    }
                    break;
                case BluetoothConstant.ADV_ATTR_MIC_CHANNEL:
                    if (data == null || data.length != 1) {
                        error(device, callback, "bad mic channel");
                        return;
                    }
                    earbuds.micChannel = data[0];
                    break;
                default:
                    error(device, callback, "unknown attribute " + attr);
                    return;
            }
        }
        reply(device, callback, 0);
    }

    /** Reads the EQ; the value arrives through onEqChange. */
    public void getEqInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        if (!check(device, callback)) return;
        reply(device, callback, true);
        EqInfo eq = eqInfo();
        emit(cb -> cb.onEqChange(device, eq));
    }

    /** Sets the EQ mode, and the gains when the value holds one per band. */
    public void configEqInfo(BluetoothDevice device, EqInfo eqInfo, OnRcspActionCallback<Boolean> callback) {
        if (!check(device, callback)) return;
        if (eqInfo == null) {
            error(device, callback, "no eq");
            return;
        }
        synchronized (this) {
            earbuds.eqMode = eqInfo.getMode();
            if (eqInfo.getValue() != null && eqInfo.getValue().length == earbuds.eqValue.length) {
                earbuds.eqValue = eqInfo.getValue().clone();
            }
        }
        reply(device, callback, true);
        EqInfo eq = eqInfo();
        emit(cb -> cb.onEqChange(device, eq));
    }

    public void adjustVolume(BluetoothDevice device, int volume, OnRcspActionCallback<Boolean> callback) {
        if (!check(device, callback)) return;
        VolumeInfo info;
        synchronized (this) {
            earbuds.volume = Math.max(0, Math.min(earbuds.maxVol, volume));
            info = new VolumeInfo(earbuds.volume, earbuds.maxVol);
        }
        reply(device, callback, true);
        emit(cb -> cb.onVolumeChange(device, info));
    }

    public void getCurrentVoiceMode(BluetoothDevice device, OnRcspActionCallback<VoiceMode> callback) {
        if (!check(device, callback)) return;
        VoiceMode mode = new VoiceMode(earbuds.voiceMode);
        reply(device, callback, mode);
        emit(cb -> cb.onVoiceModeChanged(device, mode));
    }

    public void getAllVoiceModes(BluetoothDevice device, OnRcspActionCallback<List<VoiceMode>> callback) {
        if (!check(device, callback)) return;
        List<VoiceMode> modes = new ArrayList<>();
        for (int m : earbuds.voiceModes) modes.add(new VoiceMode(m));
        reply(device, callback, modes);
        emit(cb -> cb.onVoiceModeListChange(device, modes));
    }

    public void setCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode, OnRcspActionCallback<Boolean> callback) {
        if (!check(device, callback)) return;
        if (voiceMode == null || !earbuds.voiceModes.contains((int) voiceMode.getMode())) {
            error(device, callback, "mode not supported");
            return;
        }
        earbuds.voiceMode = voiceMode.getMode();
        reply(device, callback, true);
        emit(cb -> cb.onVoiceModeChanged(device, new VoiceMode(voiceMode.getMode())));
    }

    /** Find device: op 1 rings the earbuds (for timeout seconds, not timed here), op 0 stops them. */
    public void searchDev(BluetoothDevice device, int op, int timeout, OnRcspActionCallback<Boolean> callback) {
        if (!check(device, callback)) return;
        synchronized (this) {
            earbuds.ringing = op == 1;
        }
        reply(device, callback, true);
    }

    /** Reads the size of the device's screen. */
    public void getChargingCaseInfo(BluetoothDevice device, OnRcspActionCallback<ChargingCaseInfo> callback) {
        if (!check(device, callback)) return;
        reply(device, callback, new ChargingCaseInfo(earbuds.screenWidth, earbuds.screenHeight));
    }

    /**
     * Sends a picture for the screen: the earbuds take it in 4 KB pieces (progress after each) and
     * keep it when the last piece arrives. A dropped link ends it with onError.
     */
    public void transferScreenSaver(BluetoothDevice device, String name, byte[] data, OnFileTransferCallback callback) {
        cancelTransfer(device);
        Runnable step = new Runnable() {
            int sent;

            @Override
            public void run() {
                if (transfer != this) return;
                if (!isDeviceConnected(device)) {
                    transfer = null;
                    callback.onError(new BaseError(1, "device not connected"));
                    return;
                }
                sent = Math.min(data.length, sent + TRANSFER_PIECE);
                callback.onProgress((int) (sent * 100L / data.length));
                if (sent < data.length) {
                    main.postDelayed(this, TRANSFER_PIECE_MS);
                    return;
                }
                synchronized (RCSPController.this) {
                    earbuds.screenSaver = data.clone();
                    earbuds.screenSaverName = name;
                }
                transfer = null;
                transferCallback = null;
                callback.onFinish();
            }
        };
        transfer = step;
        transferCallback = callback;
        main.post(step);
    }

    /** Stops a running transfer; the device keeps its earlier picture. */
    public void cancelTransfer(BluetoothDevice device) {
        OnFileTransferCallback callback = transferCallback;
        if (transfer != null && callback != null) {
            transfer = null;
            transferCallback = null;
            main.post(callback::onCancel);
        }
    }

    private static final int TRANSFER_PIECE = 4096;
    private static final long TRANSFER_PIECE_MS = 20;
    private Runnable transfer;
    private OnFileTransferCallback transferCallback;

    // ---- inside the stand-in ----

    private void setKey(int key, int action, int function) {
        for (int[] k : earbuds.keySettings) {
            if (k[0] == key && k[1] == action) {
                k[2] = function;
                return;
            }
        }
        earbuds.keySettings.add(new int[]{key, action, function});
    }

    private synchronized ADVInfoResponse advInfo() {
        List<ADVInfoResponse.KeySettings> keys = new ArrayList<>();
        for (int[] k : earbuds.keySettings) keys.add(new ADVInfoResponse.KeySettings(k[0], k[1], k[2]));
        return new ADVInfoResponse(earbuds.name, earbuds.left, earbuds.right, earbuds.chargingBin,
                keys, earbuds.vid, earbuds.uid, earbuds.pid);
    }

    private synchronized EqInfo eqInfo() {
        EqInfo eq = new EqInfo(earbuds.eqMode, earbuds.eqValue.clone());
        eq.setFreqs(BluetoothConstant.DEFAULT_EQ_FREQS);
        return eq;
    }

    private void dropConnection() {
        BluetoothDevice device;
        synchronized (this) {
            device = usingDevice;
            usingDevice = null;
        }
        if (device != null) emit(cb -> cb.onConnection(device, BluetoothConstant.CONNECTION_DISCONNECT));
    }

    /** A command reaches the earbuds only over a connection to them; otherwise onError. */
    private boolean check(BluetoothDevice device, OnRcspActionCallback<?> callback) {
        if (isDeviceConnected(device)) return true;
        error(device, callback, "device not connected");
        return false;
    }

    private <T> void reply(BluetoothDevice device, OnRcspActionCallback<T> callback, T value) {
        if (callback != null) main.post(() -> callback.onSuccess(device, value));
    }

    private void error(BluetoothDevice device, OnRcspActionCallback<?> callback, String message) {
        if (callback != null) main.post(() -> callback.onError(device, new BaseError(1, message)));
    }

    private interface Event {
        void send(BTRcspEventCallback callback);
    }

    private void emit(Event event) {
        main.post(() -> {
            for (BTRcspEventCallback cb : callbacks) event.send(cb);
        });
    }
}
