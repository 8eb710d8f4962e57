/*
 * Declares the callbacks a wallpaper list screen implements: loading, empty and network-error
 * states, a page of results with more, cache and refresh flags, and later updates of whether more
 * pages exist.
 */
package com.dalnevo.smart.view.home.wallpaper;

import com.dalnevo.smart.bean.wallpaper.WallpaperListBean;

import java.util.List;

/**
 * What a wallpaper screen shows of the server's wallpaper list.
 */
public interface WallpaperContract {

    interface WallpaperView {
        void showLoading();

        void loadRecListSuccess(List<WallpaperListBean> list, boolean hasMore, boolean isCache, boolean isRefresh);

        void updateHasMore(boolean hasMore);

        void showNetError(int code);

        void showEmpty();

        void hideLoadingView();
    }
}
