package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dalnevo.smart.base.BaseApplication;
import com.dalnevo.smart.bean.wallpaper.WallpaperListBean;
import com.dalnevo.smart.utils.CommonUtils;
import com.dalnevo.smart.utils.StringUtils;
import com.dalnevo.smart.view.home.wallpaper.WallpaperContract;

import java.util.List;

/**
 * The wallpaper list of a wallpaper screen: the cached list first, then page 1 from the server.
 */
public class WallpaperListPresenter implements WallpaperListLoader.WallpaperListCallback {
    private static final int PAGE_SIZE = 20;
    private final WallpaperContract.WallpaperView view;
    private final WallpaperListLoader loader = new WallpaperListLoader();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean cacheShown;

    public WallpaperListPresenter(WallpaperContract.WallpaperView view) {
        this.view = view;
    }

    /** Answers on a later main-thread turn: the screens ask before their list is set up. */
    public void refreshData() {
        handler.post(this::load);
    }

    private void load() {
        String cache = CacheUtils.getCacheData(CacheKey.WALLPAPER_LIST_CACHE_KEY.getKey());
        List<WallpaperListBean> cached = StringUtils.isEmpty(cache) ? null : JsonUtils.parseArray(cache, WallpaperListBean.class);
        cacheShown = !CommonUtils.isEmpty(cached);
        if (cacheShown) {
            // Not a refresh: the screens write the cache only from the first refresh they get,
            // which must be the server's list.
            view.hideLoadingView();
            view.loadRecListSuccess(cached, false, true, false);
        } else {
            view.showLoading();
        }
        loader.load(BaseApplication.getInstance(), 1, PAGE_SIZE, this);
    }

    @Override
    public void onWallpaperListLoaded(List<WallpaperListBean> list, boolean hasMore) {
        view.hideLoadingView();
        if (CommonUtils.isEmpty(list)) {
            if (!cacheShown) {
                view.showEmpty();
            }
            return;
        }
        view.loadRecListSuccess(list, hasMore, false, true);
        view.updateHasMore(hasMore);
    }

    @Override
    public void onWallpaperListFail(int code) {
        if (cacheShown) {
            view.hideLoadingView();
        } else {
            view.showNetError(code);
        }
    }
}
