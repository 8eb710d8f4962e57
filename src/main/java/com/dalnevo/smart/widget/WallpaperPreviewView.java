package com.dalnevo.smart.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/** The device screen preview of the wallpaper screen. */
public class WallpaperPreviewView extends AppCompatImageView {

    public WallpaperPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showImgWithCache(String url) {
        Glide.with(this).load(url).into(this);
    }

    /** A file that may have been rewritten under the same path: no memory or disk cache. */
    public void showImgNoCache(String path) {
        Glide.with(this).load(new File(path)).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(this);
    }
}
