package unnamed;

import android.content.Context;

import com.dalnevo.smart.utils.LogUtils;

import java.util.Map;

/** Records the app's usage events; with no analytics service in the build they go to the log. */
public class AnalyticsManager {

    private static final String TAG = "AnalyticsManager";
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public void onEvent(Context context, String eventId, Map<String, String> params) {
        LogUtils.d(TAG, "event " + eventId + (params == null ? "" : " " + params));
    }
}
