package host;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.GattUuids;

/**
 * Stands in for the radio link of a BluetoothGatt (the phone's GATT client) under Robolectric,
 * registered for every run in src/test/resources/robolectric.properties. connectGatt links to the
 * {@link GattDevice} at that address if {@link Devices} has it in range (else status 133,
 * disconnected); it offers the GattUuids service (write characteristic, notify characteristic with
 * its CCCD), hands each write to the device and notifies its answers once the CCCD is enabled.
 * Callbacks come on the binder thread, none after close(); the answer to a request no sooner than
 * the app's work that made it has finished (Devices.reply).
 */
@Implements(BluetoothGatt.class)
public class ShadowGattLink extends ShadowBluetoothGatt {
    @RealObject
    private BluetoothGatt gatt;
    private final Object session = Devices.session();
    private volatile GattDevice device;
    private volatile boolean notifying, closed;
    private BluetoothGattCharacteristic notify;

    /** Set by connectGatt: the link comes up (or fails) when the main looper next runs. */
    @Override
    public void setGattCallback(BluetoothGattCallback callback) {
        super.setGattCallback(callback);
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> Devices.binder(() -> {
            GattDevice d = Devices.get(gatt.getDevice().getAddress());
            if (!live()) return;
            if (d != null && d.hasGatt() && d.inRange) {
                synchronized (d) {
                    d.links.add(this);
                }
                device = d;
                callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            } else {
                callback.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
            }
        }));
    }

    @Implementation
    @Override
    protected boolean discoverServices() {
        if (device == null || !live()) return false;
        if (notify == null) {
            BluetoothGattService service = new BluetoothGattService(GattUuids.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(GattUuids.WRITE_CHARACTERISTIC_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            notify = new BluetoothGattCharacteristic(GattUuids.NOTIFY_CHARACTERISTIC_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            notify.addDescriptor(new BluetoothGattDescriptor(GattUuids.CLIENT_CONFIG_DESCRIPTOR_UUID,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notify);
            addDiscoverableService(service);
            allowCharacteristicNotification(notify);
        }
        Devices.reply(() -> {
            if (live()) super.discoverServices();
        });
        return true;
    }

    @Implementation
    @Override
    protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        if (device == null || !live()) return false;
        byte[] value = descriptor.getValue();
        Devices.reply(() -> {
            if (!live()) return;
            notifying = descriptor.getCharacteristic() == notify && Arrays.equals(value, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            getGattCallback().onDescriptorWrite(gatt, descriptor, BluetoothGatt.GATT_SUCCESS);
        });
        return true;
    }

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        GattDevice d = device;
        byte[] value = characteristic.getValue();
        if (d == null || !live() || value == null || !GattUuids.WRITE_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
            return false;
        }
        // A write longer than an attribute may be fails with GATT_INVALID_ATTRIBUTE_LENGTH. The
        // device takes the frame as it is written; what it and the phone answer comes later.
        int status = value.length > 512 ? BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH : BluetoothGatt.GATT_SUCCESS;
        List<byte[]> replies = status == BluetoothGatt.GATT_SUCCESS ? d.answer(value.clone()) : Collections.emptyList();
        Devices.reply(() -> {
            if (!live()) return;
            getGattCallback().onCharacteristicWrite(gatt, characteristic, status);
            for (byte[] reply : replies) notifyApp(reply);
        });
        return true;
    }

    @Implementation
    @Override
    protected boolean requestMtu(int mtu) {
        GattDevice d = device;
        if (d == null || !live()) return false;
        Devices.reply(() -> {
            if (live()) getGattCallback().onMtuChanged(gatt, Math.min(mtu, d.mtu), BluetoothGatt.GATT_SUCCESS);
        });
        return true;
    }

    /** The event comes when the main looper next runs: none if close() follows at once, as on a phone. */
    @Implementation
    @Override
    protected void disconnect() {
        if (device != null) {
            unlink();
            new Handler(Looper.getMainLooper()).post(() -> drop(BluetoothGatt.GATT_SUCCESS));
        }
    }

    @Implementation
    @Override
    protected void close() {
        super.close();
        closed = true;
        unlink();
    }

    /** The link is lost with this status (8: the device went out of range). */
    void drop(int status) {
        unlink();
        Devices.binder(() -> {
            if (live()) getGattCallback().onConnectionStateChange(gatt, status, BluetoothProfile.STATE_DISCONNECTED);
        });
    }

    void notifyApp(byte[] frame) {
        Devices.binder(() -> {
            if (!live() || !notifying || device == null) return;
            notify.setValue(frame);
            getGattCallback().onCharacteristicChanged(gatt, notify, frame.clone());
        });
    }

    private void unlink() {
        GattDevice d = device;
        device = null;
        notifying = false;
        if (d != null) {
            synchronized (d) {
                d.links.remove(this);
            }
        }
    }

    private boolean live() {
        return !closed && session == Devices.current();
    }
}
