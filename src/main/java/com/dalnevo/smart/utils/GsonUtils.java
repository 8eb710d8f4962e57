package com.dalnevo.smart.utils;

import com.dalnevo.smart.bean.ai.TransLanguageData;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/** Gson helpers. */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** The language stored as JSON; null for an empty or broken value. */
    public static TransLanguageData getTransLanguageData(String json) {
        try {
            return json == null || json.isEmpty() ? null : GSON.fromJson(json, TransLanguageData.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
