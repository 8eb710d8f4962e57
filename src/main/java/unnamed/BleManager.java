/*
 * Connects to one BLE device over GATT, turns on notifications from its notify characteristic, and
 * exchanges framed byte commands through its write characteristic. getInstance builds the manager
 * and calls initialize, which requests the link; gattCallback then discovers services, writes the
 * notification descriptor and passes incoming notification and read values to
 * handleCharacteristicData, which picks listeners by the function byte at index 2 and the
 * operation byte at index 3. Short commands are written directly, long text goes through
 * frameQueue paced by a 150 ms main-thread timer, and wallpaper packets go through wallPaperQueue,
 * which moves on one packet per write reported to onCharacteristicWrite. mtuLength is shared
 * state: device replies to functions 0x17 and 0x15 set it, close and disconnectBle reset it to
 * 240, and sendTransText reads it to size frames.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;
import com.jieli.component.utils.ToastUtil;
import com.dalnevo.smart.utils.LogUtils;
import com.dalnevo.smart.utils.SPUtils;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.UUID;

/**
 * Manages BLE device connections.
 */
public class BleManager {
    public static final String TAG = "BleManager";
    /**
     * Compared against the stored KEY_DEVICE_PROJECT string; a match selects the UTF-8-aware text
     * split in sendTransText, the 30 ms wallpaper gap and the halved size for function 0x15.
     */
    public static final String EMPTY = "";
    public static final int DEFAULT_PACKET_SIZE = 20;
    public static final int RETRY_DELAY_MS = 30;

    /**
     * Like every listener interface here, it receives the whole raw frame, header included;
     * handleCharacteristicData calls it when byte 2 of a frame from the notify characteristic is
     * 0x01.
     */
    public interface BatteryCallback {
        void onBatteryStatusChanged(byte[] status);
    }

    /**
     * One queued wallpaper write: data is the complete framed packet built by sendWallPaperData,
     * offset is handed to WallPaperOffsetCallback once the packet is passed to
     * writeCharacteristic, and position is the small-packet index, used here only in the log.
     */
    public static class WallPaperPacket {
        public final  byte[] data;
        public  final int offset;
        public final int position;

        public WallPaperPacket(byte[] data, int offset, int position) {
            this.data = data;
            this.offset = offset;
            this.position = position;
        }
    }


    // Callback interface for managing BLE events.
    public interface BleManagerCallback {
        /**
         * Called from onConnectionStateChange when the link drops and from disconnectBle, in both
         * cases before BleDisconnectCallback.
         */
        void onBleDisconnected();

        /**
         * Called after service discovery once the descriptor write for the notify characteristic
         * has been started; it does not wait for onDescriptorWrite.
         */
        void onNotificationSetupComplete();
    }

    public interface EqCallback {
        void onEQStatusChanged(byte[] status);
    }

    public interface KeySettingCallback {
        void onKeySettingStatusChanged(byte[] status);
    }

    public interface SupportAncCallback {
        void onIsSupportStatusChanged(byte[] status);
    }

    public interface AncCallback {
        void onAncGet(byte[] status);
    }

    public interface AncModelCallback {
        void onAncModelStatusChanged(byte[] status);
    }

    public interface EqModelCallback {
        void onEQModelChanged(byte[] status);
    }

    public interface KeySettingModelCallback {
        void onKeySettingModelChanged(byte[] status);
    }

    public interface VolumeCallback {
        void onVolumeChanged(byte[] status);
    }

    public interface KeySettingResponseCallback {
        void onKeySettingResponse(byte[] status);
    }


    public interface SetVolumeCallback {
        void onSetVolumeChanged(byte[] status);
    }

    public interface SearchDeviceCallback {
        void onSearchDeviceChanged(byte[] status);
    }

    public interface UpdateDeviceNameCallback {
        void onUpdateDeviceNameChanged(byte[] status);
    }

    public interface DeviceStatusCallback {
        void onGetDeviceStatusChanged(byte[] status);
    }

    public interface DeviceConnectStatusCallback {
        void onDeviceConnectStatusChanged(byte[] status);
    }

    public interface WallInfoCallback {
        void onWallInfoCallBack(byte[] status);
    }

    public interface DeviceWallInfoCallback {
        void onDeviceWallInfoCallBack(byte[] status);
    }

    public interface WallInfoBigPackCallback {
        void onWallInfoBigPackCallback(byte[] status);
    }

    public interface SdModelStatusCallback {
        void onSDModelStatusChanged(byte[] status);
    }

    public interface BleDisconnectCallback {
        void onBleDisconnected();
    }

    public interface WallPaperOffsetCallback {
        void onWallPaperOffset(int offset);
    }

    /**
     * Listener fields, set directly or through the setters below; while a field is null,
     * handleCharacteristicData drops frames meant for it.
     */
    public DeviceStatusCallback deviceStatusCallback;
    public DeviceConnectStatusCallback deviceConnectStatusCallback;
    public SdModelStatusCallback sdModelStatusCallback;
    public BatteryCallback batteryCallback;
    public EqCallback eqCallback;
    public KeySettingCallback keySettingCallback;
    public SupportAncCallback supportAncCallback;
    public AncCallback ancCallback;
    public AncModelCallback ancModelCallback;
    public EqModelCallback eqModelCallback;
    public KeySettingModelCallback keySettingModelCallback;
    public VolumeCallback volumeCallback;
    public SetVolumeCallback setVolumeResponseCallback;
    public SearchDeviceCallback searchDeviceCallback;
    public UpdateDeviceNameCallback updateDeviceNameCallback;
    public BleManagerCallback bleManagerCallback;
    public BleDisconnectCallback bleDisConnectCallback;
    public KeySettingResponseCallback keySettingResponseCallback;
    public WallInfoCallback wallInfoCallback;
    public DeviceWallInfoCallback deviceWallInfoCallback;
    public WallInfoBigPackCallback wallInfoBigPackCallback;
    public  WallPaperOffsetCallback wallPaperOffsetCallback;

    /**
     * Current GATT handle; it is null before initialize, after close and after disconnectBle, and
     * the read and notification helpers return false while it is null, whereas writeCharacteristic
     * first tries to reconnect through device.
     */
    public BluetoothGatt gatt;
    public  BluetoothDevice device;
    public Context context;
    public Handler handler;
    /**
     * Set true as soon as connectGatt is requested, before the link is up, and false on a
     * disconnect event, close or disconnectBle; getInstance treats false as a reason to build a
     * fresh manager.
     */
    public boolean connected = false;
    public boolean gattReady = false;
    public volatile boolean busy = false;
    /**
     * Runnable form of processWriteQueue, for posting the text queue to a handler.
     */
    public final Runnable queueProcessor = () -> processWriteQueue();

    /**
     * Largest payload per text frame in sendTransText; starts at 240, is replaced by the device's
     * reply to function 0x17 or 0x15, and is reset to 240 by close and disconnectBle.
     */
    public int mtuLength = 240;
    /**
     * Text frames built by processTransBytes and sent one at a time by processWriteQueue; writing
     * stays true during each frame's 150 ms gap.
     */
    public final Queue<byte[]> frameQueue = new LinkedList<>(); // Queue to hold frames
    public boolean writing = false;
    /**
     * wallPaperQueue is touched only inside synchronized methods; wallPaperWriting is true while a
     * started write waits for onCharacteristicWrite, is volatile, and is also cleared outside the
     * lock by that callback.
     */
    public final Queue<WallPaperPacket> wallPaperQueue = new LinkedList<>(); // Queue to hold wallpaper packets
    public volatile boolean wallPaperWriting = false;
    public boolean reconnecting = false;

    /**
     * Callback to handle GATT server events.
     */
    @SuppressLint("MissingPermission")
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {



        // The status argument is not read; only newState picks the branch.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            LogUtils.e(TAG, "manager====getInstance=========newState==" + newState);

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                LogUtils.d(TAG, "Connected to GATT server.");
                // 启动服务发现
                BleManager.this.gatt = gatt;
                // The handle passed in is stored before discovery so the helpers that use gatt act
                // on this connection; notifications are set up later in onServicesDiscovered.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                LogUtils.d(TAG, "Disconnected from GATT server.");
                // Both disconnect listeners are told before close() releases the handle and resets
                // mtuLength to 240; queued text and wallpaper packets stay in their queues.
                connected = false;
                LogUtils.e(TAG, "Disconnected from GATT server.");
                if (BleManager.this.bleManagerCallback != null) {
                    BleManager.this.bleManagerCallback.onBleDisconnected();
                }

                if (BleManager.this.bleDisConnectCallback != null) {
                    BleManager.this.bleDisConnectCallback.onBleDisconnected();
                }
                // 断开连接
                close();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.d(TAG, "Services discovered.");
                // For the matching service this loop only enables local delivery; the descriptor
                // write that makes the device send notifications is done by
                // setCharacteristicNotification below.
                for (BluetoothGattService service : gatt.getServices()) {
                    LogUtils.d(TAG, "Service UUID: " + service.getUuid().toString());
                    if (service.getUuid().equals(GattUuids.SERVICE_UUID)) {
                        BluetoothGattService gattService = gatt.getService(GattUuids.SERVICE_UUID);
                        if (gattService != null) {
                            BluetoothGattCharacteristic notifyCharacteristic = gattService.getCharacteristic(GattUuids.NOTIFY_CHARACTERISTIC_UUID);
                            if (notifyCharacteristic != null) {
                                gatt.setCharacteristicNotification(notifyCharacteristic, true);
                            }
                        }
                    }
                }
                // Runs even if the service was not found, in which case it returns false and
                // onNotificationSetupComplete is not called; true means the descriptor write was
                // started, or that delivery was enabled on a characteristic without a CCC
                // descriptor.
                boolean isSuccess = BleManager.this.setCharacteristicNotification(GattUuids.SERVICE_UUID, GattUuids.NOTIFY_CHARACTERISTIC_UUID, true);
                LogUtils.d(TAG, "" + isSuccess);
                if (isSuccess) {
                    if (bleManagerCallback != null) {
                        bleManagerCallback.onNotificationSetupComplete();
                    }
                }
            } else {
                // A failed discovery is only logged; no listener is called and the link stays
                // open.
                LogUtils.d(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.d(TAG,  "onDescriptorWrite write successfully " + status);

            } else {
                LogUtils.d(TAG, "Failed to write descriptor: " + status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Every successful characteristic write ends here, text frames and short commands as
            // well as wallpaper packets, and each one releases the wallpaper flag and pumps the
            // next wallpaper packet.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.d(TAG,  "onCharacteristicWrite write successfully " + status);
                // The pause runs on the single-thread pool rather than on this callback thread: 30
                // ms when the stored KEY_DEVICE_PROJECT equals EMPTY, 20 ms otherwise, before the
                // next wallpaper packet is written.
                ThreadUtils.getSinglePool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(EMPTY.equals(SPUtils.getInstance().getString("KEY_DEVICE_PROJECT")) ? 30 : 20);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                        BleManager.this.wallPaperWriting = false;
                        processWriteWallPaperQueue();

                    }
                });
            } else {
                LogUtils.d(TAG, "Failed to write descriptor: " + status);
                // A failed write releases the flag at once with no pause, so the next packet is
                // tried straight away; the failed packet is not put back in the queue.
                BleManager.this.wallPaperWriting = false;
                processWriteWallPaperQueue();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            LogUtils.d(TAG,  "onCharacteristicChanged: -------------------------------------------");
            super.onCharacteristicChanged(gatt, characteristic);
            // This two-argument form reads the value off the characteristic and skips null or
            // empty values; on newer platform levels the three-argument overload below is called
            // instead.
            byte[] value = characteristic.getValue();
            if (Objects.nonNull(value) && value.length > 0) handleCharacteristicData(characteristic, value);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            LogUtils.d(TAG,  "onCharacteristicRead: ----------------------------------------status---" + status);
            super.onCharacteristicRead(gatt, characteristic, status);
            byte[] value = characteristic.getValue();
            if (Objects.nonNull(value) && value.length > 0) handleCharacteristicData(characteristic, value);
        }

        // Only logs; mtuLength is not taken from the negotiated MTU but from the device's reply to
        // function 0x17 or 0x15 in handleCharacteristicData.
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.d(TAG, "MTU changed to " + mtu);
            } else {
                LogUtils.d(TAG, "Failed to change MTU, status: " + status);
            }
        }

        // Both onDescriptorRead overloads only log; no descriptor read is started anywhere in this
        // class.
        @Override
        public void onDescriptorRead(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattDescriptor descriptor, int status, @NonNull byte[] value) {
            super.onDescriptorRead(gatt, descriptor, status, value);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.d(TAG,  "onDescriptorRead write successfully " + status);
            } else {
                LogUtils.d(TAG, "Failed to write descriptor: " + status);
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.d(TAG,  "onDescriptorRead write successfully 2222222222222" + status);
            } else {
                LogUtils.d(TAG, "Failed to write descriptor: " + status);
            }
        }

        @Override
        public void onCharacteristicChanged(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value) {
            // Here the value arrives as an argument and goes straight to handleCharacteristicData,
            // which reads its bytes 2 and 3.
            LogUtils.d(TAG,  "onCharacteristicChanged data: " + Arrays.toString(value));
            handleCharacteristicData(characteristic, value);
        }

        @Override
        public void onCharacteristicRead(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value, int status) {
            LogUtils.d(TAG,  "onCharacteristicRead data: " + Arrays.toString(value));
            handleCharacteristicData(characteristic, value);

        }
    };

    private void logFrameDetails(String logTag, int index, byte[] payload, byte[] frame) {
        Log.d(logTag, "Frame 99999999999999999 " + HexUtils.bytesToHex(frame,false));

        // Index 9 is the payload-length byte written by buildFrame; the payload is logged decoded
        // as UTF-8, so a payload that ends inside a multi-byte character shows a replacement
        // character at the cut.
        Log.d(logTag, "Payload Length in Frame: " + frame[9]);

        Log.d(logTag, "Frame 777777777777777777 " + HexUtils.bytesToHex(frame,false));

        Log.d(logTag, "Frame " + index + ": Payload Length = " + payload.length + ", Payload = " + new String(payload, StandardCharsets.UTF_8));

        Log.d(logTag, "Frame " + index + ": " + HexUtils.bytesToHex(frame,false));

    }


    /**
     * Cuts one byte array into frames of at most maxPayloadSize payload bytes, wraps each in the
     * 10-byte header from buildFrame and appends it to frameQueue without sending; the caller
     * starts processWriteQueue. Every frame carries this array's length as its total, and indexes
     * restart at 0 for each call.
     */
    private void processTransBytes(byte[] transBytes, int maxPayloadSize, String logTag) {
        int totalTextLength = transBytes.length;
        // Example: 500 bytes with maxPayloadSize 240 gives ceil(2.08) = 3 frames carrying 240, 240
        // and 20 bytes; an empty array gives no frames.
        int totalFrames = (int) Math.ceil((double) totalTextLength / maxPayloadSize);

        Log.d(logTag, "totalTextLength: " + totalTextLength);
        Log.d(logTag, "Total Frames: " + totalFrames);

        for (int frameIndex = 0; frameIndex < totalFrames; frameIndex++) {
            int start = frameIndex * maxPayloadSize;
            int end = Math.min(start + maxPayloadSize, totalTextLength); // Ensure valid range
            byte[] payload = Arrays.copyOfRange(transBytes, start, end);
            byte[] frame = buildFrame(payload, totalTextLength, frameIndex, 10);

            logFrameDetails(logTag, frameIndex, payload, frame);

            frameQueue.add(frame);
        }
    }



    /**
     * Private so instances come only from getInstance; the application context is kept so the
     * manager does not hold on to the caller's own context.
     */
    private BleManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Splits input into UTF-8 byte arrays of at most maxBytes each, never ending a chunk between
     * the two halves of a surrogate pair; an empty string gives an empty list, and a character
     * whose encoding is longer than maxBytes raises IllegalArgumentException.
     */
    public static List<byte[]> splitTextIntoDataChunks(String input, int maxBytes) {
        List<byte[]> result = new ArrayList<>();

        int index = 0;
        int length = input.length();

        while (index < length) {
            // Each char encodes to at least one byte, so maxBytes chars is an upper bound for the
            // chunk; the loops below only ever shrink it.
            int chunkEnd = Math.min(index + maxBytes, length);
            String chunk = input.substring(index, chunkEnd);
            byte[] chunkBytes = chunk.getBytes(StandardCharsets.UTF_8);

            // 循环回退，直到完全符合UTF-8字节数
            while (chunkBytes.length > maxBytes) {
                // Drops one char at a time until the encoding fits. Example: a, an emoji and b
                // with maxBytes 5 starts with all 4 chars at 6 bytes, then drops b and keeps a
                // plus the emoji at exactly 5 bytes.
                chunkEnd--;
                if (chunkEnd <= index) {
                    throw new IllegalArgumentException("maxChunkSize too small to fit a single character");
                }
                chunk = input.substring(index, chunkEnd);
                chunkBytes = chunk.getBytes(StandardCharsets.UTF_8);
            }

            // 防止分割在Unicode字符中间（Unicode安全）
            while (chunkEnd > index) {
                // codePointBefore returns the whole pair when chunkEnd follows a complete pair,
                // and only the high surrogate when the shrink loop cut a pair in half; only the
                // second case moves chunkEnd.
                int lastCodePointStart = chunkEnd - Character.charCount(input.codePointBefore(chunkEnd));
                String lastSafeEnd = input.substring(lastCodePointStart, chunkEnd);
                if (!Character.isHighSurrogate(lastSafeEnd.charAt(lastSafeEnd.length() - 1))) {
                    break;
                } else if (lastCodePointStart <= index) {
                    // The chunk is half of a pair: the whole pair does not fit
                    throw new IllegalArgumentException("maxChunkSize too small to fit a single character");
                } else {
                    // Steps back before the lone high surrogate. Example: a plus an emoji with
                    // maxBytes 4 first shrinks to a plus the high half, this step cuts it to just
                    // a, and the next pass starts at the emoji, which fits in 4 bytes on its own.
                    chunkEnd = lastCodePointStart;
                    chunk = input.substring(index, chunkEnd);
                    chunkBytes = chunk.getBytes(StandardCharsets.UTF_8);
                }
            }

            result.add(chunkBytes);
            // index moves past the chars just taken, so every char lands in exactly one chunk, in
            // order.
            index = chunkEnd;
        }

        return result;
    }



    // 构建数据包
    private byte[] buildFrame(byte[] payload, int totalTextLength, int currentFrame, int headerLength) {
        // Header is 4 fixed bytes, a length byte holding payloadLength + 5, the total length as
        // two big-endian bytes, the frame index as two big-endian bytes and a payload-length byte,
        // 10 bytes in all, which matches the headerLength of 10 the caller passes. Values are cast
        // to bytes: with mtuLength capped at 250 the length byte peaks at 255, and totals above
        // 65535 keep only their low 16 bits.
        int payloadLength = payload.length;  // 当前分片的有效载荷长度
        int frameSize = headerLength + payloadLength;  // 计算总帧长度，包括头部长度
        byte[] buffer = new byte[frameSize];

        // Example: the third frame of a 500-byte text carrying 20 bytes starts 88 88 12 01 19 01
        // F4 00 02 14, since 20 + 5 = 0x19, 500 = 0x01F4 and 20 = 0x14.
        byte[] guid = new byte[] {(byte) 0x88, (byte) 0x88, 0x12, 0x01};

        int offset = 0;

        // GUID
        System.arraycopy(guid, 0, buffer, offset, 4);
        offset += 4;

        // Length
        buffer[offset++] = (byte) (payloadLength + 5);

        // Total text length (2 bytes)
        buffer[offset++] = (byte) ((totalTextLength >> 8) & 0xFF); // high byte
        buffer[offset++] = (byte) (totalTextLength & 0xFF);        // low byte

        // Current frame index (2 bytes)
        buffer[offset++] = (byte) (currentFrame >> 8);  // high byte
        buffer[offset++] = (byte) (currentFrame);       // low byte

        // Payload length for the current frame (1 byte)
        buffer[offset++] = (byte) payloadLength;        // One byte for payload length

        // Payload (可变长度)
        System.arraycopy(payload, 0, buffer, offset, payloadLength);

        return buffer;
    }

    /**
     * Writes a given characteristic to the BLE device.
     *
     * @param serviceUUID        The UUID of the service containing the characteristic.
     * @param characteristicUUID The UUID of the characteristic to write to.
     * @param data            The data to write to the characteristic.
     * @return True if the write operation was initiated successfully, otherwise false.
     */
    @SuppressLint("MissingPermission")
    public boolean writeCharacteristic(UUID serviceUUID, UUID characteristicUUID, byte[] data) {
        LogUtils.d(TAG, "bluetoothGatt--------------: " + gatt);
        // With no handle but a known device, a new connection is requested and the service lookup
        // goes on with that new handle in the same call.
        if (gatt == null) {
            if (device == null) {
                return false; // Not initialized
            }else{
                LogUtils.d(TAG, "device 44444444444444444444444444="+device);
                gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
                connected = true;
            }
        }
        BluetoothGattService gattService = gatt.getService(serviceUUID);
        LogUtils.d(TAG, "service--------------: " + gattService);
        if (gattService == null) {
            return false; // Service not found
        }
        BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(characteristicUUID);
        LogUtils.d(TAG, "characteristic--------------: " + characteristic);
        if (characteristic == null) {
            return false; // Characteristic not found
        }
        LogUtils.d(TAG, "writeCharacteristic--------------: " + HexUtils.bytesToHex(data,false));
        characteristic.setValue(data);
        // true only means the stack accepted the write; its outcome arrives later in
        // onCharacteristicWrite.
        return gatt.writeCharacteristic(characteristic);
    }


    /**
     * Sends the wallpaper header directly, bypassing wallPaperQueue; the device's answer arrives
     * as function 0x19 with operation 0x02 and goes to WallInfoCallback.
     */
    public void sendWallPaperInfo(int totalPacket, int totalSize, short checkCode) {

        LogUtils.e(TAG,  ""+ totalPacket +""+ totalSize +"::::"+ Short.toUnsignedInt(checkCode));

        // Body is 10 little-endian bytes: totalPacket as 2, totalSize as 4, a zero byte, checkCode
        // as 2 and a final 1. Example: totalPacket 3, totalSize 600 and checkCode 0x1234 give 03
        // 00 58 02 00 00 00 34 12 01.
        byte[] data = ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN).putShort((short) totalPacket).putInt(totalSize).put((byte) 0).putShort(checkCode).put((byte) 1).array();
        // The head ends with the body length, 10, so the whole command is 15 bytes.
        byte[] head = {(byte) 0x88, (byte) 0x88, 0x19, 0x01, (byte) data.length};

        // Five header bytes are reserved in front of the data
        byte[] combined = ByteBuffer.allocate(5 + data.length)
                .put(head)
                .put(data)
                .array();
        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, combined);
        LogUtils.e(TAG,  ""+ HexUtils.bytesToHex(combined,false));
    }

    /**
     * Loops until one write is actually started: a started write leaves wallPaperWriting true and
     * ends the loop until onCharacteristicWrite clears it, while a refused write sets it false and
     * the loop takes the next packet in the same call.
     */
    private synchronized void processWriteWallPaperQueue() {
        while (!wallPaperWriting && !wallPaperQueue.isEmpty()) {
            wallPaperWriting = true;
            WallPaperPacket packet = wallPaperQueue.poll();
            if (Objects.nonNull(packet)){
                String hexString = HexUtils.bytesToHex(packet.data,false);
                LogUtils.d("SEND_LONG_TEXT", "原始字节长度: " + packet.data.length + " bytes | 十六进制字符串长度: " + hexString.length() + "" + hexString + "" + packet.position);
                // A write that is not initiated gets no callback, so the next packet goes at once
                wallPaperWriting = writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, packet.data);
                // The offset is reported for each packet handed to writeCharacteristic, whether or
                // not the write started, and before the device confirms it.
                if (wallPaperOffsetCallback != null) {
                    wallPaperOffsetCallback.onWallPaperOffset(packet.offset);
                }
            }else {
                wallPaperWriting = false;
            }
        }
    }

    /**
     * Drops packets not yet written and releases the flag; a write already started still
     * completes, and its onCharacteristicWrite then finds the queue empty.
     */
    public synchronized void cancelWallPaper(){
        wallPaperQueue.clear();
        wallPaperWriting = false;
    }

    /**
     * Frames one wallpaper data packet and queues it; it goes out now only if no other wallpaper
     * write is waiting for its callback. The device's reply arrives as function 0x1A with
     * operation 0x02 for WallInfoBigPackCallback.
     */
    public synchronized void sendWallPaperData(int smallPackIndex, int offset, int progress, int control, short checkCode, int mtuLength, byte[] data) {

        byte[] body = ByteBuffer.allocate(10 + data.length).order(ByteOrder.LITTLE_ENDIAN).putShort((short)smallPackIndex).putInt(offset).put((byte)progress).put((byte)control).putShort(checkCode).put(data).array();
        // The body holds 10 little-endian bytes, smallPackIndex 2, offset 4, progress 1, control 1
        // and checkCode 2, then data; the head's last byte is body.length cast to a byte, so it is
        // exact only up to 255, that is for data of at most 245 bytes.
        byte[] head = {(byte) 0x88, (byte) 0x88, 0x1A, 0x01, (byte) body.length};

        // Five header bytes are reserved in front of the data
        byte[] combined = ByteBuffer.allocate(5 + body.length)
                .put(head)
                .put(body)
                .array();
        wallPaperQueue.add(new WallPaperPacket(combined, offset, smallPackIndex));
        processWriteWallPaperQueue();
    }

    /**
     * Sends the next text frame, then waits a fixed 150 ms on the main thread before the next;
     * pacing comes from this timer rather than from onCharacteristicWrite, and the write's return
     * value is not looked at.
     */
    private void processWriteQueue() {
        // writing stops a second send chain from starting during a frame's gap, so calling this
        // again while frames are queued does not speed up the rate.
        if (writing ||frameQueue.isEmpty()) {
            return ;
        }else{
            writing = true;
            byte[] frame = frameQueue.poll();

            LogUtils.d(TAG,  "原始字节长度 000000000: " + frame.length );
            String hexString = HexUtils.bytesToHex(frame,false);
            LogUtils.d(TAG,  "原始字节长度: " + frame.length + " bytes | 十六进制字符串长度: " + hexString.length() + "" + hexString);

            writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, frame);
            new Handler(Looper.getMainLooper()).postDelayed(() ->{
                writing = false;
                LogUtils.d(TAG,  "isWriting : " + writing);
                processWriteQueue();
            }, 150L);
        }

    }




    /**
     * Reads a characteristic from the BLE device.
     *
     * @param serviceUUID        The UUID of the service containing the characteristic.
     * @param characteristicUUID The UUID of the characteristic to read from.
     * @return True if the read operation was initiated successfully, otherwise false.
     */
    @SuppressLint("MissingPermission")
    public boolean readCharacteristic(UUID serviceUUID, UUID characteristicUUID) {
        if (gatt == null) {
            return false; // Not initialized
        }
        BluetoothGattService gattService = gatt.getService(serviceUUID);
        if (gattService == null) {
            return false; // Service not found
        }
        BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(characteristicUUID);
        if (characteristic == null) {
            return false; // Characteristic not found
        }
        return gatt.readCharacteristic(characteristic);
    }

    /**
     * Sets the callback to be invoked when the device reports its connect status.
     *
     * @param deviceConnectStatusCallback The callback to be invoked with the connect status data.
     */
    public void deviceConnectStatusCallback(DeviceConnectStatusCallback deviceConnectStatusCallback) {
        this.deviceConnectStatusCallback = deviceConnectStatusCallback;
    }

    public void sdModelStatusCallback(SdModelStatusCallback sdModelStatusCallback) {
        this.sdModelStatusCallback = sdModelStatusCallback;
    }

    /**
     * Sets the callback to be invoked when the device answers a search request.
     *
     * @param searchDeviceCallback The callback to be invoked with the search response.
     */
    public void setSearchDeviceCallback(SearchDeviceCallback searchDeviceCallback) {
        this.searchDeviceCallback = searchDeviceCallback;
    }

    /**
     * Sets the callback to be invoked when the device reports its wallpaper info.
     *
     * @param deviceWallInfoCallback The callback to be invoked with the wallpaper info.
     */
    public void setDeviceWallInfoCallback(DeviceWallInfoCallback deviceWallInfoCallback) {
        this.deviceWallInfoCallback = deviceWallInfoCallback;
    }

    /**
     * Sets the callback to be invoked when the device reports its status.
     *
     * @param deviceStatusCallback The callback to be invoked with the device status.
     */
    public void setDeviceStatusCallback(DeviceStatusCallback deviceStatusCallback) {
        this.deviceStatusCallback = deviceStatusCallback;
    }

    public void setWallInfoCallback(WallInfoCallback wallInfoCallback) {
        this.wallInfoCallback  =  wallInfoCallback;
    }

    public void setBatteryCallback(BatteryCallback batteryCallback) {
        this.batteryCallback = batteryCallback;
    }

    public void setUpdateDeviceNameCallback(UpdateDeviceNameCallback updateDeviceNameCallback) {
        this.updateDeviceNameCallback = updateDeviceNameCallback;
    }

    public void setOnWallPaperOffsetCallback(WallPaperOffsetCallback onWallPaperOffsetCallback) {

        this.wallPaperOffsetCallback = onWallPaperOffsetCallback;

    }

    public void setEQCallback(EqCallback eqCallback) {
        this.eqCallback = eqCallback;
    }

    public void setKeySettingCallback(KeySettingCallback keySettingCallback) {
        this.keySettingCallback = keySettingCallback;
    }

    public void setAncModelCallback(AncModelCallback ancModelCallback) {
        this.ancModelCallback = ancModelCallback;
    }

    public void setSupportAncCallback(SupportAncCallback supportAncCallback) {
        this.supportAncCallback = supportAncCallback;
    }

    public void setAncCallback(AncCallback ancCallback) {
        this.ancCallback = ancCallback;
    }

    public void setBleManagerCallback(BleManagerCallback callback) {
        this.bleManagerCallback = callback;
    }

    public void setBleDisConnectCallback(BleDisconnectCallback bleDisConnectCallback) {
        this.bleDisConnectCallback = bleDisConnectCallback;
    }

    public void setVolumeCallback(VolumeCallback volumeCallback) {
        this.volumeCallback = volumeCallback;
    }

    public void setVolumeResponseCallback(SetVolumeCallback setVolumeCallback) {
        this.setVolumeResponseCallback = setVolumeCallback;
    }

    public void setKeySettingResponseCallback(KeySettingResponseCallback keySettingResponseCallback) {
        this.keySettingResponseCallback = keySettingResponseCallback;
    }

    public void setKeySettingModelCallback(KeySettingModelCallback keySettingModelCallback) {
        this.keySettingModelCallback = keySettingModelCallback;
    }

    public void setEQModelCallback(EqModelCallback eqModelCallback) {
        this.eqModelCallback = eqModelCallback;
    }

    // set wall paper

    public void setWallInfoBigPackCallback(WallInfoBigPackCallback wallInfoBigPackCallback) {
        this.wallInfoBigPackCallback = wallInfoBigPackCallback;
    }

    /**
     * Determines whether the BLE device is disconnected.
     *
     * @return True if the device is disconnected, otherwise false.
     */
    public boolean isDisconnected() {
        // Reflects the connected flag, which turns true when connectGatt is called, so a manager
        // whose link is still being set up counts as connected.
        return !connected;
    }

    /**
     * Sets the Bluetooth device instance for the BleManager.
     *
     * @param device The BluetoothDevice instance to be set.
     */
    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * Gets a singleton instance of BleManager.
     *
     * @param context The context.
     * @return The singleton instance of BleManager.
     */
    public static synchronized BleManager getInstance(Context context, BluetoothDevice device) {
        // A new manager is built when none was made, when the weakly held one was
        // garbage-collected, or when it reports disconnected; then device must be non-null because
        // its address is logged. An existing connected manager is returned with the device
        // argument ignored, and a replaced manager is not closed here.
        BleManager currentInstance = null;

        if (instanceRef != null){
            currentInstance = instanceRef.get();
        }

        LogUtils.d(TAG, "manager====getInstance==========="+context);

        if (currentInstance == null || currentInstance.isDisconnected()) {
            currentInstance = new BleManager(context);
            LogUtils.d(TAG, "manager====getInstance==========="+device.getAddress());
            currentInstance.setDevice(device);
            currentInstance.initialize();
            // Only a weak reference is kept, so the manager lives only while some caller holds it;
            // once it is collected, the next call connects anew.
            instanceRef = new WeakReference<>(currentInstance); // Use weak reference

        }
        return currentInstance;
    }

    // Keep a weak reference to the instance
    public static WeakReference<BleManager> instanceRef;

    /**
     * Initializes the BleManager. This method should be called before using any BLE features.
     */
    @SuppressLint("MissingPermission")
    public void initialize() {
        // Requests a new LE connection with autoConnect false; a manager already marked connected,
        // or one with no device, does nothing. The outcome arrives in onConnectionStateChange.
        if (connected) {
            LogUtils.d(TAG, "BleManager is already initialized.");
            return;
        }

        LogUtils.d(TAG, "device =" + device);
        if (device != null) {
            LogUtils.d(TAG, "device 44444444444444444444444444=" + device);
            gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            connected = true;
        } else {
            Log.e(TAG, "BluetoothDevice is null, cannot initialize.");
        }
    }

    /**
     * Closes the connection to the BLE device and releases associated resources.
     */
    @SuppressLint("MissingPermission")
    public void close() {
        // Releases the handle without a disconnect request; queues, the writing flags and
        // listeners are left as they are, and mtuLength goes back to 240 even when there is no
        // handle.
        if (gatt != null) {
            gatt.close();
            gatt = null;
            connected = false;
        }
        mtuLength = 240;
    }

    /**
     * Sends a command to get the battery status from the BLE device.
     */
    public void getBattery() {
        // Commands share one shape: 88 88, a function byte, 01 for a request, a payload length and
        // the payload, with queries sending length 00; the reply carries the same function byte at
        // index 2, here 0x01 for BatteryCallback.
        byte[] commandArray = new byte[]{(byte) 0x88, (byte) 0x88, 0x01, 0x01, 0x00};
        LogUtils.d(TAG, "getBattery command: " + HexUtils.bytesToHex(commandArray,false));

        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, commandArray);

    }

    /**
     * Sends a command to get the device status.
     */
    public void getDeviceStatus() {
        byte[] commandArray = new byte[]{(byte) 0x88, (byte) 0x88, 0x0E, 0x01, 0x00};
        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, commandArray);

    }

    public void getDeviceWallPaperInfo() {
        byte[] commandArray = new byte[]{(byte) 0x88, (byte) 0x88, 0x18, 0x01, 0x00};
        Log.d(TAG, "getWallPaperInfo command: " + HexUtils.bytesToHex(commandArray,false));
        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, commandArray);

    }

    /**
     * Asks the device for its packet size; a reply with function 0x17, operation 0x02 and at least
     * 7 bytes sets mtuLength in handleCharacteristicData.
     */
    public void getMTU() {
        byte[] commandArray = new byte[]{(byte) 0x88, (byte) 0x88, 0x17, 0x01, 0x00};
        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, commandArray);

    }

    public void getKeySetting() {
        byte[] commandArray = new byte[]{(byte) 0x88, (byte) 0x88, 0x05, 0x01, 0x00};
        LogUtils.d(TAG, "getKeySetting command: " + HexUtils.bytesToHex(commandArray,false));
        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, commandArray);
    }

    /**
     * keyModel is written as given, so the caller builds the full command including header;
     * setEQModel, setAncModel and searchDevice pass their bytes the same way.
     */
    public void setKeySettingModel(byte[] keyModel) {
        LogUtils.d(TAG, "setKeySettingModel command: " + HexUtils.bytesToHex(keyModel,false));

        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, keyModel);

    }

    public void getEQ() {
        byte[] commandArray = new byte[]{(byte) 0x88, (byte) 0x88, 0x02, 0x01, 0x00};
        LogUtils.d(TAG, "getEQ command: " + HexUtils.bytesToHex(commandArray,false));

        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, commandArray);
    }

    public void setEQModel(byte[] modelByte) {
        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, modelByte);
    }

    public void getIsSupportANC() {
        byte[] commandArray = new byte[]{(byte) 0x88, (byte) 0x88, 0x03, 0x01, 0x00};
        LogUtils.d(TAG, "getIsSupportANC command: " + HexUtils.bytesToHex(commandArray,false));
        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, commandArray);
    }

    public void getANC() {
        byte[] commandArray = new byte[]{(byte) 0x88, (byte) 0x88, 0x04, 0x01, 0x00};
        LogUtils.d(TAG, "getANC command: " + HexUtils.bytesToHex(commandArray,false));

        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, commandArray);
    }

    public void setAncModel(byte[] model) {
        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, model);
    }

    public void setVolume(int volume) {
        LogUtils.d(TAG,  " setVolume 000 value " + volume);
        // Negative values become 16; the volume goes out as one byte, so values above 255 keep
        // only their low 8 bits.
        if (volume < 0) {
            volume = 16;
        }
        byte[] commandArray = new byte[]{(byte) 0x88, (byte) 0x88, 0x0C, 0x01, 0x01, (byte) volume};
        LogUtils.d(TAG, "setVolume command: " + HexUtils.bytesToHex(commandArray,false));

        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, commandArray);
    }

    public void getVolume() {
        byte[] commandArray = new byte[]{(byte) 0x88, (byte) 0x88, 0x0B, 0x01, 0x00};
        LogUtils.d(TAG, "getVolume command: " + HexUtils.bytesToHex(commandArray,false));

        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, commandArray);
    }

    public void sendIntoSleepMusicModel() {
        // Same function 0x11 as sendOutSideSleepMusicModel; only the payload byte differs, 01 here
        // and 00 there.
        byte[] commandArray = new byte[]{(byte) 0x88, (byte) 0x88, 0x11, 0x01, 0x01, 0x01};
        LogUtils.d(TAG, "sendIntoSleepMusicModel command: " + HexUtils.bytesToHex(commandArray,false));
        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, commandArray);
    }

    public void sendResetFactory() {
        byte[] commandArray = new byte[]{(byte) 0x88, (byte) 0x88, 0x10, 0x01, 0x00};
        LogUtils.d(TAG, "sendResetFactory command: " +HexUtils.bytesToHex(commandArray,false));

        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, commandArray);
    }

    public void sendOutSideSleepMusicModel() {
        byte[] commandArray = new byte[]{(byte) 0x88, (byte) 0x88, 0x11, 0x01, 0x01, 0x00};
        LogUtils.d(TAG, "sendOutSideSleepMusicModel command: " + HexUtils.bytesToHex(commandArray,false));
        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, commandArray);
    }

    public void searchDevice(byte[] data) {
        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, data);
    }

    public void sendTransText(String text) {
        LogUtils.d("SEND_LONG_TEXT", "mtuLength ================ =" + mtuLength);
        // Null, empty and the literal string null are ignored; any other text is cut into frames,
        // queued, and sent 150 ms apart by processWriteQueue.
        if (TextUtils.isEmpty(text) || "null".equals(text)){
            return;
        }
        String projectType = SPUtils.getInstance().getString("KEY_DEVICE_PROJECT");
        // With KEY_DEVICE_PROJECT equal to EMPTY, the text is first split into UTF-8-safe chunks
        // of mtuLength - 10 bytes so each fits one frame of mtuLength bytes: with 240, 500 ASCII
        // chars become chunks of 230, 230 and 40, each sent as frame 0 with its own length.
        // Otherwise the whole text is cut by raw bytes into payloads of mtuLength, giving frames
        // of mtuLength + 10 bytes indexed 0, 1, 2.
        List<byte[]> chunks = EMPTY.equals(projectType)? splitTextIntoDataChunks(text, mtuLength - 10) : Collections.singletonList(text.getBytes(StandardCharsets.UTF_8));
        for (byte[] chunk : chunks) {
            processTransBytes(chunk, mtuLength, "SEND_LONG_TEXT");
        }
        // Starts sending; if a chain is already running this returns at once and the new frames
        // follow in turn.
        processWriteQueue();
    }



    public void updateDeviceName(String deviceName) {
        // Skips null, empty and the literal null; the name goes out as function 0x09 with its
        // UTF-8 bytes, and the device's answer with operation 0x02 reaches
        // UpdateDeviceNameCallback.
        if (TextUtils.isEmpty(deviceName)){
            return;
        }
        if ("null".equals(deviceName)){
            return;
        }
        byte[] deviceNameBytes = deviceName.getBytes(StandardCharsets.UTF_8);
        Log.d(TAG,  "deviceName-->" + deviceName);
        String decodedString = new String(deviceNameBytes, StandardCharsets.UTF_8);
        Log.d(TAG,  "decodedName-->" + decodedString);

        byte[] data = new byte[deviceNameBytes.length + 5]; // 5+number of bytes
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x88;
        data[2] = (byte) 0x09; //BT设备名称
        data[3] = (byte) 0x01; //发送
        // The length byte is a cast, so it is exact only for names of up to 255 UTF-8 bytes; a
        // character outside ASCII counts two to four bytes.
        data[4] = (byte) deviceNameBytes.length; //名称内容的字节长度
        System.arraycopy(deviceNameBytes, 0, data, 5, deviceNameBytes.length); //名称内容
        LogUtils.d(TAG, "updateDeviceName command: " + HexUtils.bytesToHex(data,false));
        LogUtils.d(TAG, "updateDeviceName command: " + Arrays.toString(data));

        writeCharacteristic(GattUuids.SERVICE_UUID, GattUuids.WRITE_CHARACTERISTIC_UUID, data);
    }


    /**
     * Enables or disables notifications or indications for a given characteristic.
     *
     * @param serviceUUID        The UUID of the service containing the characteristic.
     * @param characteristicUUID The UUID of the characteristic to enable notifications for.
     * @param enable             Whether to enable or disable notifications/indications.
     * @return True if the operation was initiated successfully, otherwise false.
     */
    @SuppressLint("MissingPermission")
    public boolean setCharacteristicNotification(UUID serviceUUID, UUID characteristicUUID, boolean enable) {
        // Enables local delivery, then writes ENABLE_NOTIFICATION_VALUE or
        // DISABLE_NOTIFICATION_VALUE to the CCC descriptor so the device itself starts or stops
        // sending; only the start of that write is reported, and its outcome is logged in
        // onDescriptorWrite.
        if (gatt == null) {
            return false; // Not initialized
        }

        BluetoothGattService gattService = gatt.getService(serviceUUID);
        if (gattService == null) {
            return false; // Service not found
        }

        BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(characteristicUUID);
        if (characteristic == null) {
            return false; // Characteristic not found
        }

        boolean result = gatt.setCharacteristicNotification(characteristic, enable);
        LogUtils.d(TAG, "result----------: " + result);

        if (result) {
            // Get the CCC descriptor

            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(GattUuids.CLIENT_CONFIG_DESCRIPTOR_UUID);
            if (descriptor != null) {
                byte[] value = enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                descriptor.setValue(value);
                return gatt.writeDescriptor(descriptor);
            }
        }
        // Reached when local delivery failed or the characteristic has no CCC descriptor; the
        // local result alone is returned.
        return result;
    }


    @SuppressLint("MissingPermission")
    public void disconnectBle() {
        LogUtils.d(TAG, "disconnectBle");
        // Unlike a dropped link, this path also stores SP_KEY_GET_BOX_DEFAULT_MAC as false and
        // KEY_RETRY_CONNECT_FIRST as true, and it disconnects and closes in one step.
        if (gatt != null) {
            SPUtils.getInstance().putBoolean("SP_KEY_GET_BOX_DEFAULT_MAC",false);
            SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);
            gatt.disconnect();
            gatt.close();
            gatt = null;
            connected = false;
            LogUtils.d(TAG, "BLE connection disconnected and closed.");
        }
        mtuLength = 240;
        // Both listeners are called here directly, even when there was no handle to close.
        if (bleManagerCallback != null) {
            bleManagerCallback.onBleDisconnected();
        }
        if (bleDisConnectCallback != null) {
            bleDisConnectCallback.onBleDisconnected();
        }
    }

    @SuppressLint("MissingPermission")
    public void setMtu() {
        // Requests 512 bytes; gatt must be non-null. The result is only logged in onMtuChanged and
        // does not change mtuLength.
        gatt.requestMtu(512);
    }

    /**
     * Dispatches one frame by its function byte at index 2 and operation byte at index 3, so data
     * needs at least 4 bytes; each check runs on its own, so one frame can reach more than one
     * listener, and frames from any characteristic other than the notify one reach none.
     */
    private void handleCharacteristicData(BluetoothGattCharacteristic characteristic, byte[] data) {
        LogUtils.d(TAG, "handleCharacteristicData command:" + HexUtils.bytesToHex(data, false));
        byte funcID = data[2];
        byte opCode = data[3];
        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())){
            if (Objects.nonNull(batteryCallback) && funcID == 0x01){
                LogUtils.d(TAG,  "handleCharacteristicData KEY_BATTERY:" + HexUtils.bytesToHex(data, false));
                batteryCallback.onBatteryStatusChanged(data);
            }
        }

        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            if (Objects.nonNull(eqCallback) && funcID == 0x02) {
                eqCallback.onEQStatusChanged(data);
            }
        }

        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            if (Objects.nonNull(keySettingCallback) && funcID == 0x05 && opCode == 0x02) {
                keySettingCallback.onKeySettingStatusChanged(data);
            }
        }

        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            if (Objects.nonNull(supportAncCallback) && funcID == 0x03) {
                supportAncCallback.onIsSupportStatusChanged(data);
            }
        }

        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            if (Objects.nonNull(ancCallback) && funcID == 0x04) {
                ancCallback.onAncGet(data);
            }
        }

        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            if (Objects.nonNull(ancModelCallback) && funcID == 0x07 && opCode == 0x01) {
                ancModelCallback.onAncModelStatusChanged(data);
            }
        }

        //Return Model
        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            if (Objects.nonNull(eqModelCallback) && funcID == 0x06) {
                eqModelCallback.onEQModelChanged(data);
            }
        }
        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            // Function 0x08 matches here for any operation and again below with operation 0x01, so
            // a 0x08/0x01 frame reaches both KeySettingModelCallback and
            // KeySettingResponseCallback.
            if (Objects.nonNull(keySettingModelCallback) && funcID == 0x08) {
                keySettingModelCallback.onKeySettingModelChanged(data);
            }
        }

        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            if (Objects.nonNull(volumeCallback) && funcID == 0x0B) {
                volumeCallback.onVolumeChanged(data);
            }
        }


        // 根据操作码执行特定操作 setting feed back
        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            if (Objects.nonNull(keySettingResponseCallback) && funcID == 0x08 && opCode == 0x01) {
                keySettingResponseCallback.onKeySettingResponse(data);
            }
        }
        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            if (Objects.nonNull(setVolumeResponseCallback) && funcID == 0x0C && opCode == 0x01) {
                setVolumeResponseCallback.onSetVolumeChanged(data);
            }
        }

        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            if (Objects.nonNull(searchDeviceCallback) && funcID == 0x0A && opCode == 0x01) {
                searchDeviceCallback.onSearchDeviceChanged(data);
            }
        }
        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            if (Objects.nonNull(updateDeviceNameCallback) && funcID == 0x09 && opCode == 0x02) {
                updateDeviceNameCallback.onUpdateDeviceNameChanged(data);
            }
        }
        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            if (Objects.nonNull(deviceStatusCallback) && funcID == 0x0E && opCode == 0x02) {
                deviceStatusCallback.onGetDeviceStatusChanged(data);
            }
        }
        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            if (Objects.nonNull(deviceConnectStatusCallback) && funcID == 0x0F && opCode == 0x02) {
                ToastUtil.showToastShort("");
                deviceConnectStatusCallback.onDeviceConnectStatusChanged(data);
            }
        }

        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            if (Objects.nonNull(sdModelStatusCallback) && funcID == 0x0D && opCode == 0x02) {
                sdModelStatusCallback.onSDModelStatusChanged(data);
            }
        }

        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            if (Objects.nonNull(deviceWallInfoCallback) && funcID == 0x18 && opCode == 0x02) {
                deviceWallInfoCallback.onDeviceWallInfoCallBack(data);
            }
        }

        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            if (Objects.nonNull(wallInfoCallback) && funcID == 0x19 && opCode == 0x02) {
                wallInfoCallback.onWallInfoCallBack(data);
            }
        }
        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            if (Objects.nonNull(wallInfoBigPackCallback) && funcID == 0x1A && opCode == 0x02) {
                wallInfoBigPackCallback.onWallInfoBigPackCallback(data);
            }
        }

        // Byte 6 is read unsigned and clamped to 11..250; for example 0xC8 gives 200, 5 gives 11
        // and 0xFF gives 250. The floor keeps mtuLength - 10 at least 1 for
        // splitTextIntoDataChunks, and the cap keeps buildFrame's length byte at most 255.
        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && funcID == 0x17 && opCode == 0x02 && data.length >= 7) {
            mtuLength =  Math.min(Math.max(11, data[6] & 0xFF) , 250) ;
        }

        if (GattUuids.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic.getUuid()) && funcID == 0x15 && opCode == 0x02 && data.length >= 7) {
            mtuLength =  Math.min(Math.max(11, data[6] & 0xFF) , 250) ;
            // mtu值减半, keeping room for the 10-byte header and one 4-byte UTF-8 character
            String projectName = SPUtils.getInstance().getString("KEY_DEVICE_PROJECT");
            if (projectName.equals("")) {
                // Example: byte 6 of 200 gives max(14, 100 - 10) = 90, and byte 6 of 20 gives
                // max(14, 0) = 14; other project types keep the clamped value.
                mtuLength = Math.max(14, mtuLength / 2  - 10);
            }
        }


    }
}
