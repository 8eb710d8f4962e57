package com.dalnevo.smart.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.dalnevo.smart.utils.glide.CornerType;
import com.dalnevo.smart.utils.glide.GlideUtil;

/** An image view that loads a device or cover picture from a URL or a stored path. */
public class BvImageView extends AppCompatImageView {

    public BvImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An empty URL or path clears the picture. */
    public void showHomeImg(String urlOrPath) {
        if (TextUtils.isEmpty(urlOrPath)) {
            setImageDrawable(null);
            return;
        }
        // Through the application: a load may start after the page's activity has closed.
        Glide.with(getContext().getApplicationContext()).load(urlOrPath).into(this);
    }

    /** The picture with rounded corners (the sleep player bar's cover). */
    public void showRoundImg(String urlOrPath) {
        if (TextUtils.isEmpty(urlOrPath)) {
            setImageDrawable(null);
            return;
        }
        GlideUtil.loadRoundedImage(getContext(), urlOrPath, this, 8, CornerType.ALL);
    }

    public void showImg(String urlOrPath) {
        showHomeImg(urlOrPath);
    }
}
