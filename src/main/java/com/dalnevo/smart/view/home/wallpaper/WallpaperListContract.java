package com.dalnevo.smart.view.home.wallpaper;

/**
 * The wallpaper list view of the JL wallpaper screen.
 */
public interface WallpaperListContract {

    interface ImplListWallpaperCallBack extends WallpaperContract.WallpaperView {
    }
}
