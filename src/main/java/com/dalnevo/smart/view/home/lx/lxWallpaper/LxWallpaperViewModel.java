/*
 * Converts an image file into a 16-bit RGB565 BMP and streams it to a BLE device through
 * BleManager, reporting state through progressLiveData and resultLiveData. The device's reply to
 * readScreenInfo sets the screen size, the MTU-derived frame payload and the rotation.
 * convertBinFile then rotates, encodes and announces the image on a single-thread executor, and
 * transferScreenSaver splits the result into 4096-byte packets. Each packet goes out as several
 * frames, and the next packet is only sent when bigPackCallback sees the device acknowledge the
 * previous one. Counters, packets and binData are shared fields reset by both entry points, and a
 * 10-second main-thread timeout, re-armed by offset reports, cancels a stalled transfer.
 */
package com.dalnevo.smart.view.home.lx.lxWallpaper;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.dalnevo.smart.bean.headset.StateResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseBleViewModel;
import unnamed.BleManager;
import unnamed.HexUtils;
import unnamed.StateLiveData;
import unnamed.StateObserver;
import unnamed.WallpaperSize;

public class LxWallpaperViewModel extends BaseBleViewModel{
    public static final String TAG = "LxDeviceWallPaperViewModel---";
    /**
     * 进度对象
     */
    public final StateLiveData<StateResult<Integer>> progressLiveData = new StateLiveData<>();
    /**
     * State codes placed in each StateResult; STATE_LOADING in progressLiveData is also the busy
     * flag that transferScreenSaver and testTransferUI check before starting again.
     */
    public static final int STATE_IDLE = 0;             // 空闲
    public static final int STATE_LOADING = 1;          // 进度中
    public static final int STATE_SUCCESS = 2;          // 完成
    public static final int STATE_ERROR = 3;            // 异常
    /**
     * The message's arg1 carries the simulated percentage that handler posts and then increments.
     */
    public static final int MSG_PROGRESS = 0x101;       // 进度回调
    /**
     * Being single-threaded, a transfer task submitted by transferScreenSaver runs only after any
     * pending conversion task; release shuts it down and convertBinFile recreates it.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Only wallInfoCallback posts here, and only when the device reports status 2.
     */
    public final StateLiveData<StateResult<ConvertResult>> resultLiveData = new StateLiveData<>();
    // 存储转换后的图片数据包
    public List<byte[]> packets = new ArrayList<>();
    /**
     * Packet size; transferScreenSaver splits with it and convertBinFile must count frames with
     * the same value, or the announced totalFrame will not match the frames sent.
     */
    public final int CHUNK_SIZE = 4096;
    public BleManager bleManager;
    public ConvertResult convertResult;
    /**
     * Index of the next packet sendBigPackData sends; it is incremented once per acknowledged
     * packet.
     */
    public int packetIndex = 0;
    /**
     * mtu and the per-frame payload come from the device; frameSeq numbers frames continuously
     * across all packets, starting at 1.
     */
    public int mtu, frameSeq = 1;
    public String inputPath;
    /**
     * Little-endian: 0x1234 becomes {0x34, 0x12}.
     */
    public static byte[] shortToBytes(short value) {
        byte[] byteArray = new byte[2];
        byteArray[1] = (byte) (value >> 8);
        byteArray[0] = (byte) (value);
        return byteArray;
    }

    /**
     * Builds the 14-byte BMP file header: "BM", the total file size and the pixel-data offset,
     * both little-endian, with four reserved zero bytes between them.
     */
    private static byte[] addBMPImageHeader(int size, int offset) {
        byte header[];
        header = new byte[]{
                'B', 'M', // Magic Number
                (byte) (size), (byte) (size >> 8), (byte) (size >> 16), (byte) (size >> 24), // Size in bytes
                0,0,    // Application specific
                0,0,    // Application specific
                (byte) (offset),  // Offset where the pixel array (bitmap data) can be found
                (byte) (offset >> 8),
                (byte) (offset >> 16),
                (byte) (offset >> 24),};
        return header;
    }

    /**
     * Builds a 56-byte BMP info header for 16 bits per pixel with compression 3 (bit fields),
     * followed by the red 0xF800, green 0x07E0 and blue 0x001F masks that match the packing in
     * addBMP_RGB_565. A positive height marks the rows as stored bottom-up.
     */
    private static byte[] addBMPImageInfosHeader(int width, int height) {
        byte[] header;
        header = new byte[]{
                (byte) (56), 0, 0, 0,    // Number of bytes in this header (38 h)
                (byte) (width), (byte) (width >> 8), (byte) (width >> 16), (byte) (width >> 24), // width
                (byte) (height), (byte) (height >> 8), (byte) (height >> 16), (byte) (height >> 24), // height
                (byte) (1), 0,       // Number of colour planes
                (byte) (16), 0,       // Number of bits per pixel
                (byte) (3), 0, 0, 0, // Compression
                0, 0, 0, 0,          // Image data size(buf)
                (byte) (0xE0), (byte) (0x01), 0, 0,          // Horizontal pixel number per meter
                (byte) (0x02), (byte) (0x03), 0, 0,          // Vertical pixel number per meter
                0, 0, 0, 0,                 // Color number of hte color table
                0, 0, 0, 0,                 // Number of important color,0 means important
                0, (byte) (0xF8), 0, 0,                      // red component mask
                (byte) (0xE0), (byte) (0x07), 0, 0,                      // green component mask
                (byte) (0x1F), 0, 0, 0,         // blue component mask
                0, 0, 0, 0,         // opacity component mask
        };
        return header;
    }

    /**
     * 将 ARGB32 数组转为 RGB16（RGB565）字节数组，按从下到上的行顺序输出
     * @param argb32Data ARGB32 数组
     * @param width 图片宽度（像素）
     * @param height 图片高度（像素）
     * @return RGB16 字节数组
     */
    private static byte[] addBMP_RGB_565(int[] argb32Data, int width, int height) {
        // Two bytes per pixel; argb32Data is expected to hold exactly width * height pixels.
        byte[] rgb565Data = new byte[width * height * 2]; // 每个像素占 2 字节
        int index = 0;

        // Walks rows from the last to the first: with width 2 and 4 pixels, end = 3 covers indices
        // 2 and 3, end = 1 covers 0 and 1, and end = -1 stops the loop. This gives the bottom-up
        // order that a positive BMP height requires.
        for (int end = argb32Data.length - 1; end >= width - 1; end -= width) {
            for (int x = end - width + 1; x <= end; x++) {
                // 获取 ARGB 值
                int argb = argb32Data[x];

                // 提取 R、G、B 分量
                byte r = (byte) (argb >> 16);
                byte g = (byte) (argb >> 8);
                // The casts keep 8 bits per channel, and the & 0xff below removes sign extension
                // before the top 5, 6 and 5 bits are kept.
                byte b = (byte) argb;

                // 转换为 RGB565 格式
                short rgb16 = (short) (((short) (r & 0xff) >> 3 << 11) |
                        ((short) (g & 0xff) >> 2 << 5) |
                        ((short) (b & 0xff) >> 3));

                // 将 RGB16 拆成两个字节（小端序）
                rgb565Data[index++] = (byte) (rgb16 & 0xFF);
                // Pure red 0xFFFF0000 packs to 0xF800 and is written as 0x00, 0xF8.
                rgb565Data[index++] = (byte) (rgb16 >> 8 & 0xFF);
            }
        }
        return rgb565Data;
    }

    /**
     * Adds each byte as unsigned and keeps the low 16 bits, so {0xFF, 0x02} gives 0x0101 and a sum
     * of 0x10005 wraps to 0x0005.
     */
    private short calculateChecksum(byte[] data) {
        int sum = 0;
        for (byte datum : data) {
            sum += (datum & 0xFF);  // 累加字节值
        }
        return (short) (sum & 0xFFFF);  // 返回低16位作为校验和
    }



    /**
     * 生成二进制数据
     */
    private static byte[] getBin(byte[] buffer, int width, int height) {
        // Pixels start at offset 70 = 14 + 56; a 240x240 image gives 115200 pixel bytes and a
        // 115270-byte file.
        byte[] bmpHeader = addBMPImageHeader(buffer.length + 70, 70);
        byte[] bmpInfoHeader = addBMPImageInfosHeader(width, height);

        byte[] output = new byte[buffer.length + 70];
        System.arraycopy(bmpHeader, 0, output, 0, bmpHeader.length);
        // The info header follows the 14-byte file header directly.
        System.arraycopy(bmpInfoHeader, 0, output, 14, bmpInfoHeader.length);
        System.arraycopy(buffer, 0, output, 70, buffer.length);
        return output;
    }

    /**
     * Result posted on success; wallInfoCallback stores the whole binData array in outFileCrc.
     */
    public static class ConvertResult {
        public String inputFilePath;
        public byte[] outFileCrc;

        public ConvertResult(String inputFilePath) {
            this.inputFilePath = inputFilePath;
        }

        public String getInputFilePath() {
            return inputFilePath;
        }

        public byte[] getOutFileCrc() {
            return outFileCrc;
        }

        public ConvertResult setInputFilePath(String inputFilePath) {
            this.inputFilePath = inputFilePath;
            return this;
        }

        public ConvertResult setOutFileCrc(byte[] outFileCrc) {
            this.outFileCrc = outFileCrc;
            return this;
        }

        @Override
        public String toString() {
            return "ConvertResult{" +
                    "inputFilePath='" + inputFilePath + "''" +
                    ", outFileCrc=" + outFileCrc +
                    '}';
        }
    }

    /**
     * Bytes sent so far across all packets, used for the progress value passed with each frame.
     */
    public int sentBytes;
    public byte[] binData; // 存储的转换后BIN文件内容
    /**
     * Data bytes per frame, MTU minus 15; it stays 0 until deviceWallInfoCallback has run, and
     * both senders stop on a value of 0 or less.
     */
    public int payloadSize;
    /**
     * Runs on the main thread and drives the simulated progress started by testTransferUI: each
     * MSG_PROGRESS posts its arg1 and schedules arg1 + 10 one second later.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_PROGRESS) {
                if (msg.arg1 == 100) {
                    return true;
                }
                // Posts 0, 10, …, 90 at one-second steps; the message with arg1 100 returns before
                // posting, which ends the loop.
                Message message = handler.obtainMessage(MSG_PROGRESS, msg.arg1 + 10, 0);
                progressLiveData.postValue(new StateResult<Integer>().setState(STATE_LOADING).setCode(0).setData(msg.arg1));
                handler.sendMessageDelayed(message, 1000);
            }
            return true;
        }
    });
    /**
     * Rotates by the matrix into a new Bitmap; for 90 or 270 degrees the result's width and height
     * are swapped.
     */
    public static Bitmap rotateBitmap(Bitmap originalBitmap, int degrees) {
        // 创建旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees); // 设置旋转角度

        // 应用矩阵生成新的 Bitmap
        return Bitmap.createBitmap(
                originalBitmap,
                0,
                0,
                originalBitmap.getWidth(),
                originalBitmap.getHeight(),
                matrix,
                true // 是否抗锯齿
        );

    }
    /**
     * Used by convertBinFile; it stays 90 until deviceWallInfoCallback maps the device's rotation
     * code.
     */
    public int rotationAngle = 90;
    public LxWallpaperViewModel(@NonNull Application application) {
        super(application);
        // Field initializers run before the constructor body, so stateObserver is already set when
        // it is registered.
        connectState.observeForever(stateObserver);
    }
    public final StateObserver<BaseBleViewModel.ConnectState> stateObserver = state -> {
    };
    /**
     * Registers the four reply callbacks that drive the transfer; release unregisters them by
     * passing null.
     */
    public void setBleManager(BleManager bleManager) {
        this.bleManager = bleManager;
        if (bleManager != null) {
            this.bleManager.setDeviceWallInfoCallback(deviceWallInfoCallback);
            this.bleManager.setWallInfoCallback(wallInfoCallback);
            this.bleManager.setWallInfoBigPackCallback(bigPackCallback);
            this.bleManager.setOnWallPaperOffsetCallback(offsetCallback);
        }
    }

    /**
     * Timeout that cancels the transfer when no device reply or offset report arrives in time.
     */
    public final long TIMEOUT_MS = 10 * 1000;
    /**
     * Parses the screen-info reply as little-endian fields: width at bytes 6-7, height at 8-9, MTU
     * at 12-13 and rotation code at byte 20.
     */
    public final BleManager.DeviceWallInfoCallback deviceWallInfoCallback = bs -> {
        // Byte 20 is the last one read, so shorter replies are ignored and the earlier values are
        // kept.
        if (bs.length < 21) return;
        LogUtils.e(TAG, "耳机壁纸数据::::" + HexUtils.bytesToHex(bs, false));
        // & 0xFFFF below reads each 16-bit field as unsigned, so 0xFFFF gives 65535 rather than
        // -1.
        ByteBuffer buffer = ByteBuffer.wrap(bs, 6, 2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        short width = buffer.getShort();
        int screenWidth = (width & 0xFFFF);
        LogUtils.e(TAG, "宽::" + HexUtils.bytesToHex(shortToBytes(width), false));
        buffer = ByteBuffer.wrap(bs, 8, 2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        width = buffer.getShort();
        int screenHeight = (width & 0xFFFF);
        LogUtils.e(TAG, "高::" + HexUtils.bytesToHex(shortToBytes(width), false));
        WallpaperSize.width = screenWidth;
        WallpaperSize.height = screenHeight;
        LogUtils.e(TAG, "壁纸宽高::" + WallpaperSize.width + "x" + WallpaperSize.height);
        //mtu
        buffer = ByteBuffer.wrap(bs, 12, 2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // Bytes 12-13 hold the MTU; with 247 the payloadSize below becomes 247 - 15 = 232 bytes
        // per frame.
        width = buffer.getShort();
        // mtu
        mtu = (width & 0xFFFF);
        // 每一包的数据长度
        payloadSize = mtu - 3 - 12;// 头部有15个数据
        // Codes 1, 2 and 3 map to 90, 180 and 270 degrees; any other value gives 0.
        int rotationCode = bs[20] & 0xFF;

        // 映射到对应角度
        switch (rotationCode) {
            case 1:
                this.rotationAngle = 90;
                break;
            case 2:
                this.rotationAngle = 180;
                break;
            case 3:
                this.rotationAngle = 270;
                break;
            default:
                this.rotationAngle = 0; // 默认不旋转（code=0 或无效值）
                break;
        }
        // At this point the reused short holds the MTU, so that is what the last hex value shows.
        LogUtils.e(TAG, "mtu大小:::" + mtu + ":::" + rotationAngle +":::"+ HexUtils.bytesToHex(shortToBytes(width), false));
    };
    public final BleManager.WallInfoCallback wallInfoCallback = (bs) -> {
        // Byte 5 holds the final transfer status; the timeout is cleared for any status.
        byte status = bs[5];//返回的传输状态
        LogUtils.e(TAG, "wallInfoCallback回复:::" + HexUtils.bytesToHex(bs, false));
        removeTimeOutRun();
        // Status 2 is the only success; every other value posts STATE_ERROR with code -1 to
        // progressLiveData.
        if (status == 2) {//成功
            resultLiveData.postValue(new StateResult<>()
                    .setState(STATE_SUCCESS)
                    .setCode(0)
                    .setData(new ConvertResult(inputPath).setOutFileCrc(binData)));
        } else {
            progressLiveData.postValue(new StateResult<>().setState(STATE_ERROR).setCode(-1));
        }
    };
    /**
     * Acknowledgement of one packet; bytes 8-9 are read only for the log.
     */
    public final BleManager.WallInfoBigPackCallback bigPackCallback = bs -> {
        ByteBuffer buffer = ByteBuffer.wrap(bs, 8, 2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int intKey = (buffer.getShort() & 0xFFFF);
        LogUtils.e(TAG, "大包回复::::" + HexUtils.bytesToHex(bs, false) + ":::::" + intKey + "::::" + HexUtils.bytesToHex(shortToBytes((short) intKey), false));
        removeTimeOutRun();
        // Status 0 sends the next packet, so the transfer advances one packet per reply; no new
        // timeout is armed here, only offset reports re-arm it.
        if (bs[7] == 0) {
            sendBigPackData();
        } else if (bs[7] == 1) {
            // Status 1 posts STATE_ERROR with code 0 and data 100; other values post code -1.
            progressLiveData.postValue(new StateResult<>().setState(STATE_ERROR).setCode(0).setData(100));

        } else {
            progressLiveData.postValue(new StateResult<>().setState(STATE_ERROR).setCode(-1));
        }
    };
    /**
     * Turns the device's received-byte offset into a percentage: 57635 of 115270 bytes gives 50.
     */
    public final BleManager.WallPaperOffsetCallback offsetCallback = new BleManager.WallPaperOffsetCallback() {
        @Override
        public void onWallPaperOffset(int offset) {
            if (binData == null) return;
            int progress = (int) (((float) offset) / ((float) binData.length) * 100);
            // A 0 % report returns before re-arming the timeout.
            if (progress == 0) {
                return;
            }
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, TIMEOUT_MS);
            // 100 % is shown as 99, leaving completion to wallInfoCallback.
            if (progress == 100) {
                progressLiveData.postValue(new StateResult<Integer>().setState(STATE_LOADING).setCode(0).setData(99));
            } else {
                progressLiveData.postValue(new StateResult<Integer>().setState(STATE_LOADING).setCode(0).setData(progress));

            }
        }
    };

    /**
     * Sends packets[packetIndex] as frames of payloadSize bytes, then advances packetIndex;
     * transferScreenSaver calls it for the first packet and bigPackCallback for each later one.
     */
    private void sendBigPackData() {
        // With no packet left, a further acknowledgement posts STATE_ERROR with code -1.
        if (packetIndex > packets.size() - 1) {
            //数据发送完了
            progressLiveData.postValue(new StateResult<>().setState(STATE_ERROR).setCode(-1));
            return;
        }
        // Without screen info it requests it again and reports an error instead of dividing by
        // zero.
        if (payloadSize <= 0) {
            //没有获取到有效的包大小
            readScreenInfo();
            progressLiveData.postValue(new StateResult<>().setState(STATE_ERROR).setCode(-1));
            return;
        }
        // 发送当前包数据
        byte[] packet = packets.get(packetIndex);
        // A 4096-byte packet with payloadSize 232 gives ceil(17.66) = 18 frames, the last carrying
        // 152 bytes.
        int numFrames = (int) Math.ceil((double) packet.length / payloadSize);
        for (int i = 0; i < numFrames; i++) {
            int start = i * payloadSize;
            int end = Math.min(start + payloadSize, packet.length);
            // 提取当前数据块
            byte[] chunk = Arrays.copyOfRange(packet, start, end);
            // 发送当前数据块
            sentBytes += chunk.length;
            // Cumulative percentage of the whole BMP, read from binData, so a conversion must have
            // run first.
            int progress = (int) (((float) sentBytes) / ((float) binData.length) * 100);
            if (bleManager != null) {
                // Every frame of a packet carries the checksum of the whole packet, not of its own
                // chunk.
                bleManager.sendWallPaperData(frameSeq, sentBytes, progress, 0, calculateChecksum(packet), mtu, chunk);
            }
            frameSeq++;
        }
        packetIndex++;
    }

    /**
     * 执行转换,转换为BMP格式并发送壁纸信息
     */
    public void convertBinFile(String inFilePath) {
        // Decodes, rotates and encodes the image on the executor, then announces its size and
        // checksum to the device and arms the timeout; packets are built later by
        // transferScreenSaver.
        LogUtils.d(TAG, " convertBinFile ---->  " + inFilePath);
        if (resultLiveData.getValue() != null && resultLiveData.getValue().getState() == STATE_LOADING) {
            return;
        }
        // 重置传输对象
        frameSeq = 1;
        // The counters and packets are reset on the caller's thread before the task is queued, so
        // later frames start again at sequence 1.
        packetIndex = 0;
        sentBytes = 0;
        packets.clear();

        //重启线程池
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        //在线程池中转换图片
        executor.submit(() -> {
            try {
                // inputPath is set inside the task and later read by wallInfoCallback for the
                // result.
                this.inputPath = inFilePath;

                LogUtils.e(TAG, "inputPath ----> " + inputPath);
                // 1. 读取图片
                Bitmap bitmap = BitmapFactory.decodeFile(inputPath);
                // BitmapFactory.decodeFile returns null for an unreadable or non-image file, which
                // ends the task with an error.
                if (bitmap == null) {
                    progressLiveData.postValue(new StateResult<>().setState(STATE_ERROR).setCode(-1));
                    return;
                }

                // 按设备返回的角度旋转 Bitmap
                Bitmap  rotatedBitmap = rotateBitmap(bitmap, rotationAngle);
                // Dimensions are taken after rotation, so a 90-degree turn of a 320x240 image
                // encodes as 240x320.
                int width = rotatedBitmap.getWidth();
                int height = rotatedBitmap.getHeight();

                // 1. 像素提取：Bitmap → int[] (ARGB32 格式)
                int[] argbPixels = new int[width * height];
                // Fills the array row by row from the top, with stride equal to the width.
                rotatedBitmap.getPixels(argbPixels, 0, width, 0, 0, width, height);

                // 2. 像素转换：int[] (ARGB32) → byte[] (RGB565)
                byte[] rgb565Pixels = addBMP_RGB_565(argbPixels, width, height);

                // 3. 数据封装：生成 BMP 文件
                binData = getBin(rgb565Pixels, width, height);
                LogUtils.e("ltttt", "文件长度::" + binData.length);

                // Needs payloadSize to count frames; on failure it requests screen info so a later
                // attempt can succeed.
                if (payloadSize <= 0) {
                    //没有获取到有效的包大小
                    readScreenInfo();
                    progressLiveData.postValue(new StateResult<>().setState(STATE_ERROR).setCode(-1));
                    return;
                }
                int totalFrame = 0;
                // totalFrame must equal the frames sendBigPackData will produce, so it splits
                // binData into the same 4096-byte chunks and uses the same payloadSize. Without
                // the screen info the conversion ends above with an error.
                int numChunks = (int) Math.ceil((double) binData.length / (double) CHUNK_SIZE);
                for (int i = 0; i < numChunks; i++) {
                    int start = i * CHUNK_SIZE;
                    int end = Math.min(start + CHUNK_SIZE, binData.length);
                    // 提取当前数据块
                    byte[] chunk = Arrays.copyOfRange(binData, start, end);

                    //总帧数
                    int numFrames = (int) Math.ceil((double) chunk.length / payloadSize);
                    // For a 115270-byte BMP with payloadSize 232: 28 full chunks of 18 frames plus
                    // a 582-byte chunk of 3 give totalFrame 507.
                    totalFrame += numFrames;
                }
                if (bleManager != null) {
                    // Announces total frames, byte length and whole-file checksum before any
                    // packet is sent.
                    bleManager.sendWallPaperInfo(totalFrame, binData.length, calculateChecksum(binData));
                }
                // handler uses the main looper, so the timeout runs on the main thread even though
                // it is armed from the executor.
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, TIMEOUT_MS);
            } catch (Exception e) {
                progressLiveData.postValue(new StateResult<>().setState(STATE_ERROR).setCode(-1));
                e.printStackTrace();
            }
        });
    }

    /**
     * Fires when no reply has cleared or re-armed it within TIMEOUT_MS; it reports an error and
     * tells the device to cancel.
     */
    public final Runnable timeoutRunnable = () -> {
        progressLiveData.postValue(new StateResult<>().setState(STATE_ERROR).setCode(-1));
        cancelTransfer();
    };

    private void removeTimeOutRun() {
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * 取消传输
     */
    public void cancelTransfer() {
        LogUtils.d(TAG, "cancelTransfer------------");
        if (bleManager != null) {
            bleManager.cancelWallPaper();
        }
    }

    /**
     * The device's reply arrives in deviceWallInfoCallback; with no BleManager set, nothing is
     * requested.
     */
    public void readScreenInfo() {
        if (bleManager != null) {
            LogUtils.d(TAG, "lx " + "readScreenInfo" + " : ");
            bleManager.getDeviceWallPaperInfo();
        }
    }

    @Override
    public void release() {
        // shutdownNow interrupts a running task, which in a transfer task's sleep is rethrown as a
        // RuntimeException.
        executor.shutdownNow();//有可能还有任务未执行
        removeTimeOutRun();
        //解除绑定方法
        if (bleManager != null) {
            bleManager.setDeviceWallInfoCallback(null);
            bleManager.setWallInfoCallback(null);
            bleManager.setWallInfoBigPackCallback(null);
            bleManager.setOnWallPaperOffsetCallback(null);
        }
        super.release();
    }

    /**
     * Starts sending the BMP from the last convertBinFile run; binData must already be set,
     * because its length is read without a null check.
     */
    public void transferScreenSaver() {
        LogUtils.i("【提示】向设备发送壁纸数据-----");
        // A STATE_LOADING value means a transfer is running, so a second call returns.
        if (progressLiveData.getValue() != null && progressLiveData.getValue().getState() == STATE_LOADING) {
            return;
        }
        progressLiveData.postValue(new StateResult<>().setState(STATE_IDLE).setCode(0).setData(0));
        // Splits the BMP from the last conversion into 4096-byte packets, sent again from the first.
        frameSeq = 1;
        packetIndex = 0;
        sentBytes = 0;
        packets.clear();
        // Splits into 4096-byte packets: 115270 bytes give 28 full packets and a last one of 582
        // bytes.
        byte[] bin = binData;
        int numChunks = (int) Math.ceil((double) bin.length / (double) CHUNK_SIZE);
        for (int i = 0; i < numChunks; i++) {
            int start = i * CHUNK_SIZE;
            int end = Math.min(start + CHUNK_SIZE, bin.length);
            // 提取当前数据块
            byte[] chunk = Arrays.copyOfRange(bin, start, end);
            packets.add(chunk);
        }
        progressLiveData.postValue(new StateResult<>().setState(STATE_LOADING).setCode(0).setData(0));
        // Queued behind any pending conversion on the single-thread executor, then sleeps 500 ms
        // before the first packet.
        executor.submit(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            sendBigPackData();
        });

    }

    /**
     * Runs only the simulated progress of handler, without any device traffic.
     */
    private void testTransferUI(){
        if (progressLiveData.getValue() != null && progressLiveData.getValue().getState() == STATE_LOADING) {
            LogUtils.d(TAG, "transferScreenSaver Transferring..."); // 传输中
            return;
        }
        progressLiveData.postValue(new StateResult<Integer>().setState(STATE_IDLE).setCode(0).setData(0));
        // arg1 0 starts the loop, which posts 0 through 90 and then stops.
        Message message = handler.obtainMessage(MSG_PROGRESS, 0, 0);
        handler.sendMessage(message);
    }


}
