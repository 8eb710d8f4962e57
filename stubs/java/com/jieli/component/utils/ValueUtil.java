package com.jieli.component.utils;

import android.content.Context;

/** Replacement for the JL component library's value helper (not served). */
public class ValueUtil {

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
