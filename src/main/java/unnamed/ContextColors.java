package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colours and permissions through ContextCompat.
 */
public class ContextColors {

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
