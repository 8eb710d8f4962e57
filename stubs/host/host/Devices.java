package host;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import unnamed.BleManager;

/**
 * Stands in for the Bluetooth devices around the phone: which are paired and in range. A device
 * added here shows in BluetoothAdapter.getBondedDevices() (adapter switched on) with its name and
 * BOND_BONDED, and advertises (see {@link Advertiser}); a box or screen device also answers BluetoothDevice.connectGatt (see
 * {@link ShadowGattLink}, registered for every run in robolectric.properties) and {@link GattDevice}
 * plays it. GATT callbacks come on a "binder" thread, as on a phone, and an answer no sooner than
 * the app's work that asked for it has finished (see {@link #reply}).
 *
 * API (used by Start and by the tests):
 * <pre>
 *   GattDevice Devices.box()                    a speaker box at Devices.BOX ("Box B1"), paired and in range
 *   GattDevice Devices.screen()                 a screen device at Devices.SCREEN ("Screen S1", 240x240)
 *   GattDevice Devices.add(kind, mac, name)     any kind: "box" and "screen" answer GATT, others are only paired
 *   GattDevice Devices.find(mac)                the device at that address, or null
 *   List&lt;GattDevice&gt; Devices.all()
 *   void Devices.settle()                       deliver what the radio has pending and run the main looper's due tasks
 *   void Devices.await(BooleanSupplier)         settle until the condition holds (AssertionError after 10 s)
 *   GattDevice: public state fields (name, left, right, caseLevel, volume, ancMode, ancSupported, eqModel,
 *     keys, width, height, rotation, mtu, sleepMusic, ringing, resets, written frames, texts, wallpaper),
 *     setInRange(boolean) (false drops its links), push(byte[] frame) (a notify frame of its own)
 * </pre>
 * State lasts one test: the first use in a new test forgets the earlier test's devices and its
 * BleManager (BleManager.instanceRef). A link is made when the main looper next runs after
 * connectGatt, so callers can set their callbacks first.
 */
public final class Devices {
    public static final String BOX = "10:00:00:00:0B:01";
    public static final String SCREEN = "10:00:00:00:5C:01";

    private static final Map<String, GattDevice> devices = new LinkedHashMap<>();
    private static volatile Application session;
    private static volatile Thread binderThread;
    private static final ExecutorService binder = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "binder");
        t.setDaemon(true);
        binderThread = t;
        return t;
    });
    /** Holds the answers to other threads' requests until the asking thread has finished its task. */
    private static final ExecutorService radio = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "radio");
        t.setDaemon(true);
        return t;
    });

    private Devices() {
    }

    public static GattDevice box() {
        return add("box", BOX, "Box B1");
    }

    public static GattDevice screen() {
        return add("screen", SCREEN, "Screen S1");
    }

    public static GattDevice add(String kind, String mac, String name) {
        GattDevice device = new GattDevice(kind, mac.toUpperCase(), name);
        synchronized (Devices.class) {
            session();
            devices.put(device.address, device);
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadows.shadowOf(adapter);
        shadowAdapter.setEnabled(true);
        BluetoothDevice bluetoothDevice = adapter.getRemoteDevice(device.address);
        ShadowBluetoothDevice shadowDevice = Shadows.shadowOf(bluetoothDevice);
        shadowDevice.setName(name);
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>();
        if (adapter.getBondedDevices() != null) bonded.addAll(adapter.getBondedDevices());
        bonded.add(bluetoothDevice);
        shadowAdapter.setBondedDevices(bonded);
        Advertiser.advertise(kind, device.address, name);
        return device;
    }

    public static synchronized GattDevice find(String mac) {
        session();
        return mac == null ? null : devices.get(mac.toUpperCase());
    }

    public static synchronized List<GattDevice> all() {
        session();
        return new ArrayList<>(devices.values());
    }

    public static void settle() {
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper();
            try {
                radio.submit(() -> { }).get();
                binder.submit(() -> { }).get();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            settle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("device stand-in: not reached in 10 s");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The current test, as last seen by session(); read off the main thread. */
    static Application current() {
        return session;
    }

    /** The device at that address, looked up off the main thread. */
    static synchronized GattDevice get(String mac) {
        return devices.get(mac.toUpperCase());
    }

    /** Runs a GATT callback on the binder thread. */
    static void binder(Runnable callback) {
        binder.execute(callback);
    }

    /**
     * Runs on the binder thread the answer to what the current thread has just asked of a device,
     * no sooner than a radio could bring it: after the main looper's current message when asked
     * from the main thread, after the current callback when asked from a binder callback, and once
     * the asking thread has finished its task (waits for the next one, or has ended; at most 1 s)
     * when asked from another thread.
     */
    static void reply(Runnable callback) {
        Thread asker = Thread.currentThread();
        if (Looper.getMainLooper().isCurrentThread()) {
            new Handler(Looper.getMainLooper()).post(() -> binder(callback));
        } else if (asker == binderThread) {
            binder(callback);
        } else {
            radio.execute(() -> {
                long end = System.nanoTime() + 1_000_000_000L;
                while (!idle(asker) && System.nanoTime() < end) {
                    LockSupport.parkNanos(50_000);
                }
                binder(callback);
            });
        }
    }

    /** The thread has ended, or waits for its next task (a pool's, a looper's, a timer's). */
    private static boolean idle(Thread thread) {
        Thread.State state = thread.getState();
        if (state == Thread.State.TERMINATED) return true;
        if (state != Thread.State.WAITING && state != Thread.State.TIMED_WAITING) return false;
        for (StackTraceElement frame : thread.getStackTrace()) {
            String at = frame.getClassName() + "." + frame.getMethodName();
            if (at.equals("java.util.concurrent.ThreadPoolExecutor.getTask") || at.equals("java.util.concurrent.ForkJoinPool.awaitWork")
                    || at.equals("android.os.MessageQueue.next") || at.equals("java.util.TimerThread.mainLoop")) {
                return true;
            }
        }
        return false;
    }

    /** The current test; a new one starts with no devices and no BleManager. */
    static synchronized Application session() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != session) {
            session = app;
            devices.clear();
            BleManager.instanceRef = null;
        }
        return session;
    }
}
