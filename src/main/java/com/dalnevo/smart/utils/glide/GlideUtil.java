package com.dalnevo.smart.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideUtil {

    /** Loads url (or a stored path) into imageView with its corners rounded by radius dp. */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, int radius, CornerType cornerType) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        int px = (int) (radius * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(px)).into(imageView);
    }
}
