/*
 * Formats with the device's default locale, so digits and separators follow the user's settings,
 * unlike AppUtil.formatString.
 */
package com.dalnevo.smart.utils;

import java.util.Locale;

/** Text formatting helpers. */
public class CalendarUtil {

    public static String formatString(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }
}
