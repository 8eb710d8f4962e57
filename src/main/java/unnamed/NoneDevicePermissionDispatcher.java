/*
 * Each WithPermissionCheck method checks every permission of its group. If all are granted, it
 * runs the fragment's action at once. Otherwise it stores the device record in a static field so
 * the later result can replay the action with it. Two request codes keep the Bluetooth and
 * location flows apart in onRequestPermissionsResult, which the fragment has to forward its
 * results to. The pending records are static, so a second call of the same flow overwrites a
 * record whose request has not yet answered.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.dalnevo.smart.bean.device.HistoryDevice;
import com.dalnevo.smart.view.home.NoneDeviceFragment;

/**
 * The permission flows of NoneDeviceFragment's annotated methods: requestBtPermission
 * (Bluetooth connect and scan) and reconnectHistory (location). Granted: the method runs;
 * otherwise the rationale method (its request proceeds to the system or is cancelled as denied),
 * or the system request whose result comes back through onRequestPermissionsResult (denied, or
 * never ask again when no rationale may be shown).
 */
public class NoneDevicePermissionDispatcher {
    public static final int REQUEST_BT_PERMISSION = 10;
    public static final int REQUEST_RECONNECT_HISTORY = 11;
    static final String[] PERMISSION_BT = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
    static final String[] PERMISSION_LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * These are set only on the paths that go to a rationale or the system dialog, and are read
     * back when that request code answers.
     */
    static HistoryDevice pendingBtRecord;
    static HistoryDevice pendingLocationRecord;

    public static void requestBtPermissionWithPermissionCheck(NoneDeviceFragment target, HistoryDevice record) {
        if (hasSelfPermissions(target.requireContext(), PERMISSION_BT)) {
            target.requestBtPermission(record);
            return;
        }
        pendingBtRecord = record;
        if (shouldShowRationale(target, PERMISSION_BT)) {
            // The rationale gets a PermissionRequest whose proceed sends the same system request
            // and whose cancel reports a denial, so the fragment's dialog decides which happens.
            target.showRationaleForBtPermission(request(() -> target.requestPermissions(PERMISSION_BT, REQUEST_BT_PERMISSION), target::onBtDenied));
        } else {
            target.requestPermissions(PERMISSION_BT, REQUEST_BT_PERMISSION);
        }
    }

    public static void reconnectHistoryWithPermissionCheck(NoneDeviceFragment target, HistoryDevice record) {
        if (hasSelfPermissions(target.requireContext(), PERMISSION_LOCATION)) {
            target.reconnectHistory(record);
            return;
        }
        pendingLocationRecord = record;
        if (shouldShowRationale(target, PERMISSION_LOCATION)) {
            target.showRationaleForLocationPermission(request(() -> target.requestPermissions(PERMISSION_LOCATION, REQUEST_RECONNECT_HISTORY), target::onLocationDenied));
        } else {
            target.requestPermissions(PERMISSION_LOCATION, REQUEST_RECONNECT_HISTORY);
        }
    }

    public static void onRequestPermissionsResult(NoneDeviceFragment target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_BT_PERMISSION) {
            // Granted, the action runs with the record stored before the request, not with one
            // passed in now.
            if (verifyPermissions(grantResults)) {
                target.requestBtPermission(pendingBtRecord);
            } else if (!shouldShowRationale(target, PERMISSION_BT)) {
                target.onBtNeverAskAgain();
            } else {
                target.onBtDenied();
            }
        } else if (requestCode == REQUEST_RECONNECT_HISTORY) {
            if (verifyPermissions(grantResults)) {
                target.reconnectHistory(pendingLocationRecord);
            } else if (!shouldShowRationale(target, PERMISSION_LOCATION)) {
                target.onLocationNeverAskAgain();
            } else {
                target.onLocationDenied();
            }
        }
    }

    static PermissionRequest request(Runnable proceed, Runnable cancel) {
        return new PermissionRequest() {
            @Override
            public void proceed() {
                proceed.run();
            }

            @Override
            public void cancel() {
                cancel.run();
            }
        };
    }

    static boolean hasSelfPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    static boolean verifyPermissions(int[] grantResults) {
        // An empty result array, as the system gives when the request is interrupted, counts as
        // refused rather than granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * This is true as soon as any one permission of the group wants a rationale, so a group with
     * one such permission shows the rationale.
     */
    static boolean shouldShowRationale(NoneDeviceFragment target, String[] permissions) {
        for (String permission : permissions) {
            if (target.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
