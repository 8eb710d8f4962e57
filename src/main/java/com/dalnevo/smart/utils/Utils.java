package com.dalnevo.smart.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnevo.smart.base.BaseApplication;

public class Utils {

    private static final long FAST_CLICK_MS = 500;
    /** Default time between two ad-config requests of one page. */
    private static final long AD_REQUEST_INTERVAL_MS = 60 * 60 * 1000L;
    private static long lastClickTime;

    /** True when called again within FAST_CLICK_MS of the last call. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    /**
     * Whether the ad config of a page is due: counts the page's visits under clickCountKey and
     * answers true when requestIntervalKey's interval (ms, default one hour) has passed since the
     * time stored under lastTimeKey, which is then set to now.
     */
    public static boolean requestAd(int adPosition, String lastTimeKey, String clickCountKey, String requestIntervalKey) {
        BaseApplication app = BaseApplication.getInstance();
        int count = (int) SharedPreferenceUtils.get(app, clickCountKey, 0);
        SharedPreferenceUtils.put(app, clickCountKey, count + 1);
        long last = (long) SharedPreferenceUtils.get(app, lastTimeKey, 0L);
        long interval = (long) SharedPreferenceUtils.get(app, requestIntervalKey, AD_REQUEST_INTERVAL_MS);
        long now = System.currentTimeMillis();
        if (now - last < interval) {
            return false;
        }
        SharedPreferenceUtils.put(app, lastTimeKey, now);
        LogUtils.d("Utils", "requestAd position " + adPosition);
        return true;
    }

    /** The same spacing around every item of a grid of spanCount columns. */
    public static void addUnifyItemDecoration(RecyclerView recyclerView, int spanCount) {
        int space = (int) (8 * recyclerView.getResources().getDisplayMetrics().density);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(space / 2, space / 2, space / 2, space / 2);
            }
        });
    }
}
