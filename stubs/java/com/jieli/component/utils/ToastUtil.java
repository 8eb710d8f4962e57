package com.jieli.component.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalnevo.smart.base.BaseApplication;

/**
 * Replacement for the JL component library's toast helper (not served): shows a short toast
 * on the main thread.
 */
public class ToastUtil {

    public static void showToastShort(String text) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showToastShort(int resId) {
        showToastShort(BaseApplication.getInstance().getString(resId));
    }
}
