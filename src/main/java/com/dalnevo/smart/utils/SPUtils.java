package com.dalnevo.smart.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnevo.smart.base.BaseApplication;

/** The app's SharedPreferences; getString gives "" for a missing key. */
public class SPUtils {

    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils() {
        sp = BaseApplication.getInstance().getSharedPreferences("dalnevo_smart", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (instance == null || instance.sp != BaseApplication.getInstance()
                .getSharedPreferences("dalnevo_smart", Context.MODE_PRIVATE)) {
            instance = new SPUtils();
        }
        return instance;
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
