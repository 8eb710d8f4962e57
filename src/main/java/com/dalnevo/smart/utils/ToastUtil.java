package com.dalnevo.smart.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalnevo.smart.base.BaseApplication;

public class ToastUtil {

    public static void show(String text) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show());
    }
}
