package com.jieli.component.utils;

import android.content.Context;
import android.provider.Settings;

/** Replacement for the JL component library's system helper (not served). */
public class SystemUtil {

    /** Whether the app may draw over other apps. */
    public static boolean isCanDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
