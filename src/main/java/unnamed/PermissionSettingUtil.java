/*
 * Builds a package URI for this app and opens the overlay permission screen when the list contains
 * SYSTEM_ALERT_WINDOW, or the app details screen for any other list, starting it for a result with
 * REQUEST_CODE.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.Arrays;

/** Opens the system page where the user grants a special permission; answers with request 101. */
public class PermissionSettingUtil {

    public static final int REQUEST_CODE = 101;

    public static void startPermissionActivity(Activity activity, String[] permissions) {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = Arrays.asList(permissions).contains(Manifest.permission.SYSTEM_ALERT_WINDOW)
                ? new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
