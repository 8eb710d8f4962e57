/*
 * Tests BleManager by connecting it to GattDevice objects from host.Devices, a box and a screen,
 * with every callback wired to got. got counts calls by name in fired and keeps the last frame in
 * reply. connect must run before each command, since it sets ble and waits for a new
 * notification-setup callback; ask then clears reply, runs one command and waits for the next
 * frame. Frames begin 0x88 0x88, followed by a function byte, an op byte, a length byte and the
 * payload, so checks read values from byte 5 on. The last three tests cover reply dispatch, text
 * pacing and UTF-8 splitting.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.dalnevo.smart.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import host.Devices;
import host.GattDevice;

/** BleManager's commands against the box / screen device stand-in, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class BleManagerTest {
    /**
     * Callback counts by name, where merge adds 1 to the entry atomically.
     */
    private final Map<String, Integer> fired = new ConcurrentHashMap<>();
    /**
     * Declared volatile so that a frame stored by a callback is seen by the waiting loop in ask
     * and by Devices.await.
     */
    private volatile byte[] reply;
    /**
     * Holds the last offset reported through the wallpaper offset callback.
     */
    private volatile int offset;
    private BleManager ble;

    private void got(String name, byte[] frame) {
        fired.merge(name, 1, Integer::sum);
        // The disconnect and ready callbacks pass null, so they also clear the kept frame.
        reply = frame;
    }

    private int count(String name) {
        return fired.getOrDefault(name, 0);
    }

    /** getInstance as the screens call it, every callback recorded, waits for the notification setup. */
    private BleManager connect(GattDevice device) {
        // The ready count is taken first, so a second connect in one test waits for a new setup
        // rather than the earlier one.
        int links = count("ready");
        ble = BleManager.getInstance(RuntimeEnvironment.getApplication(),
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.address));
        ble.setBleManagerCallback(new BleManager.BleManagerCallback() {
            @Override
            public void onBleDisconnected() {
                got("disconnected", null);
            }

            @Override
            public void onNotificationSetupComplete() {
                got("ready", null);
            }
        });
        ble.setBleDisConnectCallback(() -> got("disconnectedToo", null));
        ble.setBatteryCallback(b -> got("battery", b));
        ble.setEQCallback(b -> got("eq", b));
        ble.setSupportAncCallback(b -> got("ancSupport", b));
        ble.setAncCallback(b -> got("anc", b));
        ble.setKeySettingCallback(b -> got("keys", b));
        ble.setEQModelCallback(b -> got("eqSet", b));
        ble.setAncModelCallback(b -> got("ancSet", b));
        ble.setKeySettingModelCallback(b -> got("keySet", b));
        ble.setKeySettingResponseCallback(b -> got("keySetResponse", b));
        ble.setUpdateDeviceNameCallback(b -> got("rename", b));
        ble.setSearchDeviceCallback(b -> got("search", b));
        ble.setVolumeCallback(b -> got("volume", b));
        ble.setVolumeResponseCallback(b -> got("volumeSet", b));
        ble.setDeviceStatusCallback(b -> got("status", b));
        ble.sdModelStatusCallback(b -> got("sd", b));
        ble.deviceConnectStatusCallback(b -> got("connectStatus", b));
        ble.setDeviceWallInfoCallback(b -> got("screenInfo", b));
        ble.setWallInfoCallback(b -> got("wallInfo", b));
        ble.setWallInfoBigPackCallback(b -> got("packet", b));
        ble.setOnWallPaperOffsetCallback(o -> offset = o);
        Devices.await(() -> count("ready") > links);
        return ble;
    }

    private byte[] ask(Runnable command) {
        reply = null;
        command.run();
        // Clearing reply first stops a frame from an earlier command from satisfying this wait.
        Devices.await(() -> reply != null);
        return reply;
    }

    private static byte[] frame(int... bytes) {
        byte[] f = new byte[bytes.length];
        // The cast keeps the low eight bits, so values such as 0x88 or 240 become the same bytes a
        // device sends.
        for (int i = 0; i < bytes.length; i++) f[i] = (byte) bytes[i];
        return f;
    }

    private static short sum16(byte[] data) {
        int sum = 0;
        // & 0xFF adds each byte as 0 to 255, and the cast to short keeps the low 16 bits; for
        // example, bytes 0xFF and 0x01 give 256.
        for (byte b : data) sum += b & 0xFF;
        return (short) sum;
    }

    // ---- one test per job ----

    @Test
    public void batteryIsReadFromTheDevice() {
        GattDevice box = Devices.box();
        box.left = 90;
        // The reply carries the left level set above, 90, after a zero byte, and the last frame
        // written is the five-byte request.
        byte[] r = ask(connect(box)::getBattery);
        assertArrayEquals(frame(0x88, 0x88, 0x01, 0x02, 0x04, 0, 90, 75, 60), r);
        assertArrayEquals(frame(0x88, 0x88, 0x01, 0x01, 0x00), box.written.get(box.written.size() - 1));
    }

    @Test
    public void volumeIsSetAndReadBack() {
        connect(Devices.box());
        byte[] r = ask(() -> ble.setVolume(5));
        assertEquals(1, count("volumeSet"));
        assertEquals(5, r[6]);
        assertEquals(5, ask(ble::getVolume)[6]);
        // Asking for a volume of -1 comes back with 16 at byte 6.
        assertEquals(16, ask(() -> ble.setVolume(-1))[6]);
    }

    @Test
    public void statusReportsTheDeviceState() {
        byte[] r = ask(connect(Devices.box())::getDeviceStatus);
        assertEquals(1, count("status"));
        // These are bytes 5 to 9 of the status reply; byte 9 is the one the sleep-music test sees
        // turn to 1.
        assertArrayEquals(frame(0, 8, 0, 0, 0), Arrays.copyOfRange(r, 5, 10));
    }

    @Test
    public void eqModelIsSetAndReadBack() {
        connect(Devices.box());
        // The caller builds the whole frame, and byte 6 of the reply echoes the mode, 3.
        assertEquals(3, ask(() -> ble.setEQModel(frame(0x88, 0x88, 0x06, 0x01, 0x01, 3)))[6]);
        assertEquals(1, count("eqSet"));
        byte[] r = ask(ble::getEQ);
        assertEquals(0, r[5]);
        assertEquals(3, r[6]);
    }

    @Test
    public void keyIsSetAndReadBack() {
        connect(Devices.box());
        ask(() -> ble.setKeySettingModel(frame(0x88, 0x88, 0x08, 0x01, 0x02, 1, 5)));
        assertEquals(1, count("keySet"));
        assertEquals(1, count("keySetResponse"));
        byte[] r = ask(ble::getKeySetting);
        assertArrayEquals(frame(0, 1, 5, 2, 1), Arrays.copyOfRange(r, 5, r.length));
    }

    @Test
    public void ancSupportModeSetAndReadBack() {
        connect(Devices.box());
        assertEquals(1, ask(ble::getIsSupportANC)[6]);
        byte[] r = ask(() -> ble.setAncModel(frame(0x88, 0x88, 0x07, 0x01, 0x01, 2)));
        assertEquals(1, count("ancSet"));
        assertEquals(2, r[6]);
        assertEquals(2, ask(ble::getANC)[6]);
    }

    @Test
    public void searchRingsTheDevice() {
        GattDevice box = Devices.box();
        // searchDevice takes a caller-built frame ending in 1, and the box starts ringing.
        byte[] r = ask(() -> connect(box).searchDevice(frame(0x88, 0x88, 0x0A, 0x01, 0x01, 1)));
        assertEquals(1, count("search"));
        assertEquals(1, r[6]);
        assertTrue(box.ringing);
    }

    @Test
    public void sleepMusicModeGoesInAndOut() {
        GattDevice box = Devices.box();
        // Entering sleep-music mode gives no reply to wait on, so the test polls the box's own
        // flag instead.
        connect(box).sendIntoSleepMusicModel();
        Devices.await(() -> box.sleepMusic);
        assertEquals(1, ask(ble::getDeviceStatus)[9]);
        ble.sendOutSideSleepMusicModel();
        Devices.await(() -> !box.sleepMusic);
    }

    @Test
    public void renameSendsTheUtf8Name() {
        GattDevice box = Devices.box();
        byte[] r = ask(() -> connect(box).updateDeviceName("Kitchen 厨房"));
        assertEquals(0, r[5]);
        assertEquals("Kitchen 厨房", box.name);
        reply = null;
        // The literal string "null" sends nothing, so after settle there is still no reply.
        ble.updateDeviceName("null");
        Devices.settle();
        assertNull(reply);
    }

    @Test
    public void factoryResetRestoresTheDefaults() {
        GattDevice box = Devices.box();
        ask(() -> connect(box).setVolume(3));
        ble.sendResetFactory();
        Devices.await(() -> box.resets == 1);
        // After the reset, the volume that was set to 3 reads 8 again and the name is back to "Box
        // B1".
        assertEquals(8, ask(ble::getVolume)[6]);
        assertEquals("Box B1", box.name);
    }

    @Test
    public void transTextArrivesWholeInUtf8Chunks() {
        GattDevice box = Devices.box();
        connect(box);
        StringBuilder text = new StringBuilder();
        // Each repeat is 2 + 3 + 4 = 9 UTF-8 bytes, 900 in all, and they arrive as four text
        // frames.
        for (int i = 0; i < 100; i++) text.append("é字😀");
        ble.sendTransText(text.toString());
        Devices.await(() -> {
            // Frames go out one per 150 ms, so each poll advances the main looper that far until
            // writing clears.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            return !ble.writing;
        });
        assertEquals(text.toString(), String.join("", box.texts));
        assertEquals(4, box.texts.size());
        // No written frame, header included, exceeds mtuLength.
        for (byte[] f : box.written) assertTrue(f.length <= ble.mtuLength);
    }

    @Test
    public void wallpaperInfoAndPacketsReachTheScreen() {
        GattDevice screen = Devices.screen();
        connect(screen);
        byte[] info = ask(ble::getDeviceWallPaperInfo);
        assertEquals(21, info.length);
        assertArrayEquals(frame(240, 0, 240, 0), Arrays.copyOfRange(info, 6, 10));
        // Bytes 12 and 13 hold mtu, low byte first, and each frame leaves 15 bytes for the rest,
        // so payload is mtu - 15.
        int mtu = info[12] & 0xFF | (info[13] & 0xFF) << 8;
        int payload = mtu - 15;
        byte[] image = new byte[6000];
        // Seed 1 makes the 6000 random bytes the same on every run.
        new Random(1).nextBytes(image);
        List<byte[]> packets = new ArrayList<>();
        int frames = 0;
        // The image splits into packets of up to 4096 bytes, here 4096 and 1904, and frames rounds
        // each packet up to whole payloads. For example, with an mtu of 247 (232 bytes a frame)
        // that gives 18 + 9 = 27.
        for (int i = 0; i < image.length; i += 4096) {
            packets.add(Arrays.copyOfRange(image, i, Math.min(i + 4096, image.length)));
            frames += (packets.get(packets.size() - 1).length + payload - 1) / payload;
        }
        int total = frames;
        // The info command gets the frame count, the length and the 16-bit sum, and byte 5 of the
        // answer is 2.
        assertEquals(2, ask(() -> ble.sendWallPaperInfo(total, image.length, sum16(image)))[5]);
        // seq runs across packets, and sent and the percentage run across the whole image, while
        // the checksum covers one packet; for example, after the first 232 bytes the percentage is
        // 232 * 100 / 6000 = 3.
        int seq = 1, sent = 0;
        for (int p = 0; p < packets.size(); p++) {
            byte[] packet = packets.get(p);
            reply = null;
            for (int i = 0; i < packet.length; i += payload) {
                byte[] chunk = Arrays.copyOfRange(packet, i, Math.min(i + payload, packet.length));
                sent += chunk.length;
                ble.sendWallPaperData(seq++, sent, sent * 100 / image.length, 0, sum16(packet), mtu, chunk);
            }
            Devices.await(() -> reply != null);
            // The device answers once per packet, and byte 7 is 1 only for the last packet.
            assertEquals(p == packets.size() - 1 ? 1 : 0, reply[7]);
        }
        // The last offset was reported before the device's last answer came.
        assertEquals(image.length, offset);
        assertArrayEquals(image, screen.wallpaper);
    }

    @Test
    public void aFailedWallpaperWriteLetsTheNextFrameGo() {
        connect(Devices.screen());
        // 615 bytes, longer than an attribute may be: the write fails
        ble.sendWallPaperData(1, 600, 85, 0, (short) 0, 247, new byte[600]);
        // the next frame still goes, and the device answers that data is missing
        assertEquals(2, ask(() -> ble.sendWallPaperData(2, 700, 100, 0, (short) 0, 247, new byte[100]))[7]);
    }

    @Test
    public void disconnectOnPurposeAndWhenTheDeviceLeaves() {
        GattDevice box = Devices.box();
        // A deliberate disconnect fires both disconnect callbacks once, clears gatt and sets the
        // retry flag in SPUtils.
        connect(box).disconnectBle();
        assertEquals(1, count("disconnected"));
        assertEquals(1, count("disconnectedToo"));
        assertTrue(ble.isDisconnected());
        assertNull(ble.gatt);
        assertTrue(SPUtils.getInstance().getBoolean("KEY_RETRY_CONNECT_FIRST", false));
        // No second disconnected call comes later from the GATT event.
        Devices.settle();
        assertEquals(1, count("disconnected"));
        // a new manager links again; the device going out of range drops it through the GATT event
        connect(box);
        box.setInRange(false);
        Devices.await(() -> count("disconnected") == 2);
        assertTrue(ble.isDisconnected());
        // mtuLength reads 240 after the drop.
        assertEquals(240, ble.mtuLength);
    }

    // ---- rules ----

    @Test
    public void repliesAreDispatchedByFunctionAndOp() {
        GattDevice box = Devices.box();
        connect(box);
        // For functions 0x05 and 0x0D, op 0x01 frames reach neither keys nor sd. Function 0x08
        // with op 0x02 reaches keySet but not keySetResponse, and 0x0C with op 0x02 fires no
        // volume-set callback.
        box.push(frame(0x88, 0x88, 0x05, 0x01, 0x01, 0));
        box.push(frame(0x88, 0x88, 0x08, 0x02, 0x01, 0));
        box.push(frame(0x88, 0x88, 0x0D, 0x01, 0x01, 0));
        box.push(frame(0x88, 0x88, 0x0C, 0x02, 0x01, 0));
        Devices.settle();
        assertEquals(0, count("keys") + count("keySetResponse") + count("sd") + count("volumeSet"));
        assertEquals(1, count("keySet"));
        // With op 0x02 for 0x05, 0x0D and 0x0F, and op 0x07 for 0x0B, four of the reporting
        // callbacks fire, while battery, eq, anc and ancSupport stay at zero.
        box.push(frame(0x88, 0x88, 0x05, 0x02, 0x01, 0));
        box.push(frame(0x88, 0x88, 0x0D, 0x02, 0x01, 0));
        box.push(frame(0x88, 0x88, 0x0F, 0x02, 0x01, 0));
        box.push(frame(0x88, 0x88, 0x0B, 0x07, 0x02, 0, 4));
        Devices.settle();
        assertEquals(4, count("keys") + count("sd") + count("connectStatus") + count("volume"));
        assertEquals(0, count("battery") + count("eq") + count("anc") + count("ancSupport"));
    }

    @Test
    public void textFramesGoOnePer150msAndFollowTheDeviceFrameSize() {
        GattDevice box = Devices.box();
        connect(box).getMTU();
        // getMTU gives 244, and a pushed 0x15 frame carrying 200 then sets mtuLength to 90.
        Devices.await(() -> ble.mtuLength == 244);
        box.push(frame(0x88, 0x88, 0x15, 0x02, 0x02, 0, 200));
        Devices.await(() -> ble.mtuLength == 90);
        box.written.clear();
        char[] text = new char[250];
        Arrays.fill(text, 'x');
        ble.sendTransText(new String(text));
        // For 250 bytes of text, the first frame goes at once, 90 bytes long, and the second goes
        // only once the full 150 ms has passed, not at 149.
        Devices.settle();
        assertEquals(1, box.written.size());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(149));
        Devices.settle();
        assertEquals(1, box.written.size());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Devices.settle();
        assertEquals(2, box.written.size());
        assertEquals(90, box.written.get(0).length);
        // a small frame size still leaves room for a whole character
        box.push(frame(0x88, 0x88, 0x15, 0x02, 0x02, 0, 30));
        // Waits for the new frame size before sending, so the split uses it; the texts then end
        // with the last x and both characters whole.
        Devices.await(() -> ble.mtuLength != 90);
        ble.sendTransText("字😀");
        Devices.await(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            return !ble.writing;
        });
        assertTrue(String.join("", box.texts).endsWith("x字😀"));
    }

    @Test
    public void textIsSplitOnUtf8Boundaries() {
        // With 4 bytes a chunk, "a" and the 4-byte emoji cannot share one, so the emoji starts a
        // new chunk.
        List<byte[]> chunks = BleManager.splitTextIntoDataChunks("a😀", 4);
        assertEquals("a", new String(chunks.get(0), StandardCharsets.UTF_8));
        assertEquals("😀", new String(chunks.get(1), StandardCharsets.UTF_8));
        // "你好吗" is 9 bytes: two 3-byte characters fill 6 of the 7, and the third goes alone.
        chunks = BleManager.splitTextIntoDataChunks("你好吗", 7);
        assertEquals(6, chunks.get(0).length);
        assertEquals("吗", new String(chunks.get(1), StandardCharsets.UTF_8));
        // a pair is one character: too wide for 3 bytes, as 字 is for 2
        assertThrows(IllegalArgumentException.class, () -> BleManager.splitTextIntoDataChunks("a😀", 3));
        assertThrows(IllegalArgumentException.class, () -> BleManager.splitTextIntoDataChunks("字", 2));
    }
}
