/*
 * Answers two checks made before Bluetooth or location work: whether the Bluetooth connect and
 * scan permissions are granted, and whether the GPS provider is on.
 */
package com.dalnevo.smart.utils.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/** Permission and location-service checks. */
public class PermissionUtil {

    /** Bluetooth connect and scan granted; always true below Android 12, which has no such permissions. */
    public static boolean isHasConnectPermission(Context context) {
        // These runtime permissions arrived in Android 12 (API 31, S); below it there is nothing
        // to request, so the check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        // Both must be granted; either one missing gives false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkGpsProviderEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service reads as GPS off instead of throwing.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
