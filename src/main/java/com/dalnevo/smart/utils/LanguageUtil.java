package com.dalnevo.smart.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Applies the app's language (the default locale) to a screen's resources. */
public class LanguageUtil {

    public static void setLanguage(Activity activity) {
        if (activity == null) return;
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(Locale.getDefault());
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
