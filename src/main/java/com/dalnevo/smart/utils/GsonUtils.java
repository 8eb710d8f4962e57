package com.dalnevo.smart.utils;

import com.google.gson.Gson;

/** Gson helpers. */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
