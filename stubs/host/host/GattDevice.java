package host;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for a speaker box or a screen device on the far side of the app's GATT protocol
 * (unnamed.BleManager): it keeps its state in memory and answers each frame written to it,
 * {@code 88 88 <function> 01 <len> <payload>}, with the notify frame the app's dispatch reads,
 * {@code 88 88 <function> <op> <len> <status> <values>}, computed from that state. Made and found
 * through {@link Devices}; linked to the app by {@link ShadowGattLink}.
 * Functions: 01 battery, 02 EQ, 03 ANC support, 04 ANC mode, 05 keys, 06 set EQ, 07 set ANC,
 * 08 set key, 09 rename, 0A search (ring), 0B volume, 0C set volume, 0E status, 10 factory reset,
 * 11 sleep-music mode, 12 text, 17 frame size, 18 screen info, 19 wallpaper info, 1A wallpaper data.
 */
public class GattDevice {
    public final String kind;
    public final String address;

    // State; what is set is what is read back. Tests may read and set it.
    public volatile String name;
    public volatile int left, right, caseLevel;
    public volatile int volume, ancMode, eqModel;
    public volatile boolean ancSupported, sleepMusic, ringing;
    public final Map<Integer, Integer> keys = new TreeMap<>();
    /** Screen size (0 x 0: no screen, wallpaper frames go unanswered) and rotation code (0..3). */
    public volatile int width, height, rotation;
    /** The ATT MTU the device allows. */
    public volatile int mtu = 247;
    public volatile int resets;
    /** Every frame written to the device, and the texts it has shown (synchronized lists). */
    public final List<byte[]> written = Collections.synchronizedList(new ArrayList<>());
    public final List<String> texts = Collections.synchronizedList(new ArrayList<>());
    /** The last wallpaper received whole, its sizes and sums checked; null before. */
    public volatile byte[] wallpaper;

    volatile boolean inRange = true;
    final List<ShadowGattLink> links = new ArrayList<>();
    private final ByteArrayOutputStream text = new ByteArrayOutputStream();
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private int imageSize, imageSum;
    private final String factoryName;

    GattDevice(String kind, String address, String name) {
        this.kind = kind;
        this.address = address;
        this.factoryName = name;
        factoryState();
    }

    /** Box and screen devices answer GATT; other kinds are only paired. */
    public boolean hasGatt() {
        return "box".equals(kind) || "screen".equals(kind);
    }

    private void factoryState() {
        name = factoryName;
        left = 80;
        right = 75;
        caseLevel = 60;
        volume = 8;
        ancMode = 0;
        eqModel = 0;
        ancSupported = "box".equals(kind);
        sleepMusic = false;
        keys.clear();
        keys.put(1, 0);
        keys.put(2, 1);
        boolean screen = "screen".equals(kind);
        width = screen ? 240 : 0;
        height = screen ? 240 : 0;
    }

    /** Takes the device out of range (its links drop) or back into range. */
    public void setInRange(boolean inRange) {
        this.inRange = inRange;
        if (!inRange) {
            for (ShadowGattLink link : links()) link.drop(8);
        }
    }

    /** Sends a frame of the device's own (not an answer) to every app linked to it. */
    public void push(byte[] frame) {
        for (ShadowGattLink link : links()) link.notifyApp(frame);
    }

    synchronized List<ShadowGattLink> links() {
        return new ArrayList<>(links);
    }

    /** The notify frames the device sends back for one written frame (none for what it does not take). */
    synchronized List<byte[]> answer(byte[] f) {
        written.add(f);
        List<byte[]> out = new ArrayList<>();
        if (f.length < 5 || f[0] != (byte) 0x88 || f[1] != (byte) 0x88 || f[3] != 1 || f.length != 5 + (f[4] & 0xFF)) {
            return out;
        }
        byte[] p = java.util.Arrays.copyOfRange(f, 5, f.length);
        int one = p.length == 1 ? p[0] & 0xFF : -1;
        int fn = f[2];
        switch (fn) {
            case 0x01: out.add(reply(fn, 2, 0, left, right, caseLevel)); break;
            case 0x02: out.add(reply(fn, 2, 0, eqModel)); break;
            case 0x03: out.add(reply(fn, 2, 0, ancSupported ? 1 : 0)); break;
            case 0x04: out.add(reply(fn, 2, 0, ancMode)); break;
            case 0x05: {
                int[] body = new int[1 + 2 * keys.size()];
                int i = 1;
                for (Map.Entry<Integer, Integer> e : keys.entrySet()) {
                    body[i++] = e.getKey();
                    body[i++] = e.getValue();
                }
                out.add(reply(fn, 2, body));
                break;
            }
            case 0x06:
                if (one >= 0 && one <= 4) eqModel = one;
                out.add(reply(fn, 2, eqModel == one ? 0 : 1, eqModel));
                break;
            case 0x07:
                if (ancSupported && one >= 0 && one <= 2) ancMode = one;
                out.add(reply(fn, 1, ancMode == one ? 0 : 1, ancMode));
                break;
            case 0x08:
                if (p.length != 2) return out;
                keys.put(p[0] & 0xFF, p[1] & 0xFF);
                out.add(reply(fn, 1, 0, p[0] & 0xFF, p[1] & 0xFF));
                break;
            case 0x09:
                if (p.length > 0) name = new String(p, StandardCharsets.UTF_8);
                out.add(reply(fn, 2, p.length > 0 ? 0 : 1));
                break;
            case 0x0A:
                ringing = one == 1;
                out.add(reply(fn, 1, 0, ringing ? 1 : 0));
                break;
            case 0x0B: out.add(reply(fn, 2, 0, volume)); break;
            case 0x0C:
                if (one >= 0) volume = one;
                out.add(reply(fn, 1, one >= 0 ? 0 : 1, volume));
                break;
            case 0x0E: out.add(reply(fn, 2, 0, volume, ancMode, eqModel, sleepMusic ? 1 : 0)); break;
            case 0x10:
                resets++;
                factoryState();
                break;
            case 0x11:
                sleepMusic = one == 1;
                break;
            case 0x12: {
                // total length u16 BE, frame index u16 BE, payload length, payload
                if (p.length < 5) return out;
                int total = (p[0] & 0xFF) << 8 | p[1] & 0xFF;
                if ((p[2] | p[3]) == 0) text.reset();
                text.write(p, 5, p.length - 5);
                if (text.size() >= total) {
                    texts.add(new String(text.toByteArray(), StandardCharsets.UTF_8));
                    text.reset();
                }
                break;
            }
            case 0x17: out.add(reply(fn, 2, 0, Math.min(mtu - 3, 255))); break;
            default:
                if (width > 0) wallpaper(fn, p, out);
        }
        return out;
    }

    /** 18 screen info, 19 wallpaper info (announces size and sum), 1A wallpaper frames; 4096-byte packets each acknowledged. */
    private void wallpaper(int fn, byte[] p, List<byte[]> out) {
        ByteBuffer b = ByteBuffer.wrap(p).order(ByteOrder.LITTLE_ENDIAN);
        if (fn == 0x18) {
            out.add(reply(fn, 2, 0, width & 0xFF, width >> 8, height & 0xFF, height >> 8, 0, 0,
                    mtu & 0xFF, mtu >> 8, 0, 0, 0, 0, 0, 0, rotation));
        } else if (fn == 0x19 && p.length == 10) {
            b.getShort();
            imageSize = b.getInt();
            b.get();
            imageSum = b.getShort() & 0xFFFF;
            image.reset();
            out.add(reply(fn, 2, imageSize > 0 ? 2 : 3));
        } else if (fn == 0x1A && p.length > 10) {
            b.getShort();
            int offset = b.getInt();
            b.getShort();
            int packetSum = b.getShort() & 0xFFFF;
            image.write(p, 10, p.length - 10);
            int got = image.size();
            boolean end = got >= imageSize;
            if (got % 4096 != 0 && !end && offset == got) return;
            byte[] all = image.toByteArray();
            int start = (got - 1) / 4096 * 4096;
            int flag = offset != got || got > imageSize || sum16(all, start, got) != packetSum ? 2
                    : !end ? 0 : sum16(all, 0, got) == imageSum ? 1 : 2;
            if (flag == 1) wallpaper = all;
            int packet = start / 4096;
            out.add(reply(fn, 2, 0, 0, flag, packet & 0xFF, packet >> 8));
        }
    }

    static int sum16(byte[] data, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) sum += data[i] & 0xFF;
        return sum & 0xFFFF;
    }

    static byte[] reply(int fn, int op, int... body) {
        byte[] r = new byte[5 + body.length];
        r[0] = (byte) 0x88;
        r[1] = (byte) 0x88;
        r[2] = (byte) fn;
        r[3] = (byte) op;
        r[4] = (byte) body.length;
        for (int i = 0; i < body.length; i++) r[5 + i] = (byte) body[i];
        return r;
    }
}
