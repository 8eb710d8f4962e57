/*
 * Drives the screen page's view model against a linked screen device from Devices and checks the
 * bytes the device receives. open links the device, waits for notification setup and wires the
 * view model's LiveData. Converting an image yields a 16-bit BMP in binData, and a success on
 * result state 2 starts the transfer. The transfer sends one info frame (command 0x19) and then
 * data frames (command 0x1A), grouped in 4096-byte packets. The replies test feeds raw reply bytes
 * straight into the view model's callbacks, with no device answering.
 */
package com.dalnevo.smart.view.home.lx.lxWallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;

import com.dalnevo.smart.bean.headset.StateResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import host.Devices;
import host.GattDevice;
import unnamed.BleManager;

/** LxWallpaperViewModel against the screen device stand-in: BMP, sums, packets, frames, replies. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LxWallpaperViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects every progressLiveData emission in order, so last() reads the newest and earlier
     * ones stay available.
     */
    private final List<StateResult<Integer>> progress = new ArrayList<>();
    private GattDevice screen;
    private LxWallpaperViewModel vm;
    /**
     * Set from the BLE callback and polled by await; volatile so a write made on another thread is
     * seen by the loop.
     */
    private volatile boolean ready;

    /** Runs the radio, the worker threads and the main looper, its clock keeping pace with real time. */
    public static void await(BooleanSupplier condition) {
        // After 20 seconds without the condition the test fails with "not reached", rather than
        // hanging.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached");
            Devices.settle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt during the sleep is turned into a test failure.
                throw new AssertionError(e);
            }
            // Advances the looper clock by the same 10 ms just slept, so posted delays and
            // timeouts elapse at real speed.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Needs the native graphics mode set on the class so the bitmap really holds these pixels; PNG
     * is lossless, so the decoded image matches them exactly.
     */
    static File png(int w, int h, int[] pixels) throws Exception {
        File file = File.createTempFile("img", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Adds bytes from index from up to index to, each read unsigned, and keeps the low 16 bits;
     * bytes 0xFF and 0x02 give 0x0101.
     */
    static int sum16(byte[] data, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) sum += data[i] & 0xFF;
        return sum & 0xFFFF;
    }

    static ByteBuffer le(byte[] data, int from) {
        // The wrapped buffer starts reading at from, but absolute positions still count from the
        // array's start, which is why position(54) below means array index 54.
        return ByteBuffer.wrap(data, from, data.length - from).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** The screen page's view model on a linked screen device of that size and rotation code. */
    private void open(int width, int height, int rotation, boolean readInfo) {
        // Size and rotation code are set before linking so the screen info the device reports
        // carries them.
        screen = Devices.screen();
        screen.width = width;
        screen.height = height;
        screen.rotation = rotation;
        BleManager ble = BleManager.getInstance(app, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Devices.SCREEN));
        ble.setBleManagerCallback(new BleManager.BleManagerCallback() {
            @Override
            public void onBleDisconnected() {
            }

            @Override
            public void onNotificationSetupComplete() {
                ready = true;
            }
        });
        // The view model is only created once notifications are set up, so its first write is not
        // lost.
        await(() -> ready);
        vm = new LxWallpaperViewModel(app);
        vm.setBleManager(ble);
        vm.progressLiveData.observeForever(progress::add);
        // as the screen does: the device took the info, send the data
        vm.resultLiveData.observeForever(r -> {
            // Once the device has taken the info frame (state 2, success), this starts sending the
            // data, as the page itself does.
            if (r.getState() == 2 && r.isSuccess()) vm.transferScreenSaver();
        });
        if (readInfo) {
            vm.readScreenInfo();
            // payloadSize stays 0 until the info reply arrives; conversion and framing depend on
            // it.
            await(() -> vm.payloadSize > 0);
        }
    }

    private StateResult<Integer> last() {
        // Null until some progress has been emitted.
        return progress.isEmpty() ? null : progress.get(progress.size() - 1);
    }

    @Test
    public void bmpIsRgb565BottomUpBehindA70ByteHeaderAndTurnedAsTheScreenSays() throws Exception {
        open(64, 40, 0, true);
        assertEquals(0, vm.rotationAngle);
        // red green blue / white black grey
        File file = png(3, 2, new int[]{0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF, 0xFF000000, 0xFF808080});
        vm.convertBinFile(file.getPath());
        await(() -> vm.binData != null);
        byte[] bmp = vm.binData;
        // 6 pixels at 2 bytes each; a 3-pixel row is 6 bytes, already a multiple of 4, so no row
        // padding is added.
        assertEquals(70 + 12, bmp.length);
        assertEquals('B', bmp[0]);
        assertEquals('M', bmp[1]);
        ByteBuffer b = le(bmp, 2);
        // File size 82, reserved 0, pixel data offset 70, then a 56-byte info header (14 + 56 =
        // 70), width 3, height 2, 1 plane, 16 bits per pixel, compression 3 (bit fields).
        assertEquals(82, b.getInt());
        assertEquals(0, b.getInt());
        assertEquals(70, b.getInt());
        assertEquals(56, b.getInt());
        assertEquals(3, b.getInt());
        assertEquals(2, b.getInt());
        assertEquals(1, b.getShort());
        assertEquals(16, b.getShort());
        assertEquals(3, b.getInt());
        b.position(54);
        // Red, green and blue masks of RGB565 at array index 54, right after the 40 standard
        // header bytes, then an alpha mask of 0.
        assertArrayEquals(new int[]{0xF800, 0x07E0, 0x001F, 0}, new int[]{b.getInt(), b.getInt(), b.getInt(), b.getInt()});
        short[] pixels = new short[6];
        le(bmp, 70).asShortBuffer().get(pixels);
        // The bottom row comes first; grey 0x80 gives red 0x80>>3 = 16, green 0x80>>2 = 32 and
        // blue 16, so 16<<11 | 32<<5 | 16 = 0x8410.
        assertArrayEquals(new short[]{(short) 0xFFFF, 0, (short) 0x8410, (short) 0xF800, 0x07E0, 0x001F}, pixels);

        screen.rotation = 1;
        vm.readScreenInfo();
        await(() -> vm.rotationAngle == 90);
        // Cleared so the await below waits for the new conversion instead of returning at once on
        // the old data.
        vm.binData = null;
        vm.convertBinFile(file.getPath());
        await(() -> vm.binData != null);
        // Rotation code 1 reads as 90 degrees, so width and height swap to 2 and 3.
        assertEquals(2, le(vm.binData, 18).getInt());
        assertEquals(3, le(vm.binData, 22).getInt());
        le(vm.binData, 70).asShortBuffer().get(pixels);
        // turned clockwise: W R / K G / Y B, bottom row first
        assertArrayEquals(new short[]{(short) 0x8410, 0x001F, 0, 0x07E0, (short) 0xFFFF, (short) 0xF800}, pixels);
    }

    @Test
    public void imageGoesOutIn4096BytePacketsOfMtuSizedFramesAndTheScreenKeepsIt() throws Exception {
        open(64, 40, 0, true);
        // The frame payload size reported for this screen; every frame length below is derived
        // from it.
        assertEquals(232, vm.payloadSize);
        int[] pixels = new int[64 * 40];
        // Multiplying the index by a large odd number spreads the colours, so the two packets'
        // checksums differ.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | (i * 40503 & 0xFFFFFF);
        vm.convertBinFile(png(64, 40, pixels).getPath());
        // State 3 is the final progress report; its data is the percentage, checked as 100.
        await(() -> last() != null && last().getState() == 3);
        assertTrue(last().isSuccess());
        assertEquals(100, (int) last().getData());
        byte[] bmp = vm.binData;
        assertEquals(70 + 64 * 40 * 2, bmp.length);
        // The device rebuilt the whole file byte for byte from the frames.
        assertArrayEquals(bmp, screen.wallpaper);

        List<byte[]> info = new ArrayList<>();
        List<byte[]> frames = new ArrayList<>();
        // The device appends to written from its own side, so the list is read under its lock.
        synchronized (screen.written) {
            for (byte[] f : screen.written) {
                // Byte 2 of each write is the command: 0x19 carries the image info, 0x1A carries
                // the image data.
                if (f[2] == 0x19) info.add(f);
                if (f[2] == 0x1A) frames.add(f);
            }
        }
        assertEquals(1, info.size());
        ByteBuffer b = le(info.get(0), 5);
        // 5190 bytes: packet 1 = 17 x 232 + 152, packet 2 (1094) = 4 x 232 + 166
        assertEquals(23, b.getShort());
        // Info layout from index 5: frame count (short), total length (int), a zero byte, the
        // 16-bit sum of the whole file, then a byte 1.
        assertEquals(bmp.length, b.getInt());
        assertEquals(0, b.get());
        assertEquals(sum16(bmp, 0, bmp.length), b.getShort() & 0xFFFF);
        assertEquals(1, b.get());
        assertEquals(23, frames.size());
        int sent = 0;
        for (int i = 0; i < 23; i++) {
            byte[] f = frames.get(i);
            // A frame never straddles packets: 17 x 232 + 152 = 4096 fills packet one (i up to
            // 17), and 4 x 232 + 166 = 1094 fills packet two.
            int len = i < 17 || i > 17 && i < 22 ? 232 : i == 17 ? 152 : 166;
            // Each frame has 15 bytes besides its payload.
            assertEquals(15 + len, f.length);
            sent += len;
            b = le(f, 5);
            assertEquals(i + 1, b.getShort());
            assertEquals(sent, b.getInt());
            // Percentage of the file sent, rounded down; frame 1 gives 232 x 100 / 5190 = 4.
            assertEquals(sent * 100 / bmp.length, b.get());
            assertEquals(0, b.get());
            // Each frame carries the sum of the packet it belongs to, not the sum of the file.
            assertEquals(i < 18 ? sum16(bmp, 0, 4096) : sum16(bmp, 4096, bmp.length), b.getShort() & 0xFFFF);
        }

        // sent again without converting again: from the first packet and frame
        int n = screen.written.size();
        vm.transferScreenSaver();
        await(() -> screen.written.size() > n);
        // The first frame of the resend again has index 1 and 232 bytes sent, so the counters
        // restart with each transfer.
        b = le(screen.written.get(n), 5);
        assertEquals(1, b.getShort());
        assertEquals(232, b.getInt());
    }

    @Test
    public void repliesAreReadByTheirStatusByte() throws Exception {
        // Screen info is deliberately not read, so payloadSize stays 0.
        open(64, 40, 0, false);
        List<StateResult<LxWallpaperViewModel.ConvertResult>> results = new ArrayList<>();
        vm.resultLiveData.observeForever(results::add);
        // no screen info yet: no frame count can be made, so nothing is announced
        vm.convertBinFile(png(2, 2, new int[4]).getPath());
        await(() -> last() != null);
        assertEquals(3, last().getState());
        assertFalse(last().isSuccess());
        synchronized (screen.written) {
            for (byte[] f : screen.written) assertTrue(f[2] != 0x19);
        }

        // An info reply whose status byte (index 5) is 3 reports no result and sets progress code
        // -1.
        vm.wallInfoCallback.onWallInfoCallBack(new byte[]{(byte) 0x88, (byte) 0x88, 0x19, 2, 1, 3});
        // Runs posted main-thread work so the LiveData emission lands before the assertions.
        ShadowLooper.idleMainLooper();
        assertTrue(results.isEmpty());
        assertEquals(-1, last().getCode());
        // A data reply is judged by the byte at index 7: 1 finishes with success at 100 percent,
        // and 2 (next) reports failure.
        vm.bigPackCallback.onWallInfoBigPackCallback(new byte[]{(byte) 0x88, (byte) 0x88, 0x1A, 2, 5, 0, 0, 1, 0, 0});
        ShadowLooper.idleMainLooper();
        assertEquals(3, last().getState());
        assertTrue(last().isSuccess());
        assertEquals(100, (int) last().getData());
        vm.bigPackCallback.onWallInfoBigPackCallback(new byte[]{(byte) 0x88, (byte) 0x88, 0x1A, 2, 5, 0, 0, 2, 0, 0});
        ShadowLooper.idleMainLooper();
        assertFalse(last().isSuccess());
        // An info reply with status 2 is the success that the observer set in open answers by
        // starting the transfer.
        vm.wallInfoCallback.onWallInfoCallBack(new byte[]{(byte) 0x88, (byte) 0x88, 0x19, 2, 1, 2});
        ShadowLooper.idleMainLooper();
        assertEquals(2, results.get(0).getState());
        assertTrue(results.get(0).isSuccess());
    }
}
