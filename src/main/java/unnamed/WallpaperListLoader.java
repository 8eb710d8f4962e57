/*
 * Builds page and pageSize query parameters, asks HttpRequestManager for api/wallpaper/list parsed
 * into a WallpaperPage, and forwards the answer to a WallpaperListCallback. Both callback methods
 * default to doing nothing, so a caller overrides only the outcomes it cares about.
 */
package unnamed;

import android.content.Context;

import com.dalnevo.smart.bean.wallpaper.WallpaperListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads one page of the server's wallpaper list (api/wallpaper/list).
 */
public class WallpaperListLoader {

    public interface WallpaperListCallback {
        default void onWallpaperListLoaded(List<WallpaperListBean> list, boolean hasMore) {
        }

        default void onWallpaperListFail(int code) {
        }
    }

    /** The data of a page answer. */
    public static class WallpaperPage {
        public List<WallpaperListBean> list;
        public boolean hasMore;
    }

    public void load(Context context, int page, int pageSize, WallpaperListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        HttpRequestManager.getInstance(context).getJson("api/wallpaper/list", params, WallpaperPage.class,
                new HttpRequestManager.RequestCallback<WallpaperPage>() {
                    @Override
                    public void onSuccess(WallpaperPage data) {
                        // A null page body becomes a null list with hasMore false, so listeners
                        // must handle a null list as well as an empty one.
                        callback.onWallpaperListLoaded(data == null ? null : data.list, data != null && data.hasMore);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        callback.onWallpaperListFail(code);
                    }
                });
    }
}
