package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnevo.smart.base.BaseApplication;

/** Key to JSON text store for cached server answers; a missing key reads as "". */
public class CacheUtils {

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("dalnevo_cache", Context.MODE_PRIVATE);
    }

    public static String getCacheData(String key) {
        return prefs().getString(key, "");
    }

    public static void putToCache(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
