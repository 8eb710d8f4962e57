package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks the system for permissions on behalf of an activity. */
public class PermissionRequester {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
