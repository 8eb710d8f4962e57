package com.dalnevo.smart.utils;

import android.content.Context;

/** Display names of the translation languages, by their string resource name. */
public class AiLangUtil {

    public static String getValue(Context context, String keyName) {
        int id = context.getResources().getIdentifier(keyName, "string", context.getPackageName());
        return id == 0 ? keyName : context.getString(id);
    }
}
