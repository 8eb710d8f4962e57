package com.dalnevo.smart.utils;

import com.google.gson.Gson;
import com.jieli.bluetooth.bean.device.eq.EqInfo;

/**
 * The EQ the device last confirmed (kept across starts), and the gains of the box presets, one
 * byte (dB) per band of the 10 EQ bands.
 */
public class EqCacheUtil {
    private static final String KEY_EQ_CONFIG = "SP_KEY_EQ_CONFIG";

    public static final byte[] EQ_COUNTRY = {2, 2, 1, 0, -1, 0, 1, 2, 3, 3};
    public static final byte[] EQ_ROCK = {5, 4, 2, -1, -2, -1, 2, 4, 5, 5};
    public static final byte[] EQ_POP = {-1, 0, 2, 4, 5, 4, 2, 0, -1, -1};
    public static final byte[] EQ_CLASSICAL = {4, 3, 2, 1, 0, 0, 0, 2, 3, 4};
    public static final byte[] EQ_JAZZ = {3, 2, 1, 2, -1, -1, 0, 1, 2, 3};

    /** A confirmed EQ: the preset scheme (2: the device's own mode-indexed presets), mode and gains. */
    public static class EqConfigBean {
        private int model = 1;
        private int mode;
        private byte[] value;

        public int getModel() {
            return model;
        }

        public int getMode() {
            return mode;
        }

        public byte[] getValue() {
            return value;
        }
    }

    /** The saved EQ, or null before any. */
    public static EqConfigBean getEqConfigBean() {
        String json = SPUtils.getInstance().getString(KEY_EQ_CONFIG);
        return json.isEmpty() ? null : new Gson().fromJson(json, EqConfigBean.class);
    }

    public static void saveEqValue(EqInfo eqInfo) {
        EqConfigBean bean = getEqConfigBean();
        if (bean == null) bean = new EqConfigBean();
        bean.mode = eqInfo.getMode();
        bean.value = eqInfo.getValue();
        SPUtils.getInstance().putString(KEY_EQ_CONFIG, GsonUtils.toJson(bean));
    }

    public static void clearEQValue() {
        SPUtils.getInstance().putString(KEY_EQ_CONFIG, "");
    }
}
