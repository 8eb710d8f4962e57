/*
 * String helpers. isGif matches a case-insensitive .gif ending and returns false for null.
 * formatString uses the root locale, so digits stay ASCII.
 */
package com.dalnevo.smart.utils;

import java.util.Locale;

public class AppUtil {

    public static boolean isGif(String path) {
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    public static String formatString(String format, Object... args) {
        return String.format(Locale.ROOT, format, args);
    }
}
