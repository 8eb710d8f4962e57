/*
 * Unlike uCrop's fragment, this stub shows the picture in a plain ImageView with no crop frame or
 * gestures, so the user cannot choose the area that cropAndSaveImage cuts.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stands in for the uCrop library's crop fragment (com.yalantis.ucrop, not served by a
 * registry). It shows the source picture; cropAndSaveImage() cuts the largest centred area of
 * the asked aspect ratio, scales it to the asked size, writes it to the output Uri (PNG when the
 * output ends in .png, else JPEG) on a worker thread and reports to the host's
 * UCropFragmentCallback on the main thread.
 */
public class UCropFragment extends Fragment {
    private static final int MAX_DECODE_SIDE = 2048;

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }

    private UCropFragmentCallback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = new ImageView(inflater.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageURI(requireArguments().getParcelable(UCrop.EXTRA_INPUT_URI));
        return view;
    }

    public void cropAndSaveImage() {
        if (callback != null) {
            callback.loadingProgress(true);
        }
        ContentResolver resolver = requireContext().getContentResolver();
        Bundle args = requireArguments();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            UCropResult result = crop(resolver, args);
            main.post(() -> {
                if (callback != null) {
                    callback.loadingProgress(false);
                    callback.onCropFinish(result);
                }
            });
        }, "ucrop").start();
    }

    private static UCropResult crop(ContentResolver resolver, Bundle args) {
        Uri input = args.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri output = args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source = decode(resolver, input);
            float aspectX = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X);
            float aspectY = args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y);
            int w = source.getWidth();
            int h = source.getHeight();
            if (aspectX > 0 && aspectY > 0) {
                float aspect = aspectX / aspectY;
                if ((float) w / h > aspect) {
                    w = Math.max(1, Math.round(h * aspect));
                } else {
                    h = Math.max(1, Math.round(w / aspect));
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
            int outW = args.getInt(UCrop.EXTRA_MAX_SIZE_X);
            int outH = args.getInt(UCrop.EXTRA_MAX_SIZE_Y);
            if (outW > 0 && outH > 0) {
                // Scales to exactly the asked size, whereas uCrop treats the max size as an upper
                // bound and keeps the picture's ratio.
                cropped = Bitmap.createScaledBitmap(cropped, outW, outH, true);
            }
            // The format follows the output's extension here, while uCrop takes it from its
            // options and uses JPEG by default.
            boolean png = String.valueOf(output.getPath()).endsWith(".png");
            try (OutputStream out = resolver.openOutputStream(output)) {
                cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, png ? 100 : 90, out);
            }
            return new UCropResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            return new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
    }

    /** Decodes the picture, halving it while its longer side is above MAX_DECODE_SIDE. */
    private static Bitmap decode(ContentResolver resolver, Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = resolver.openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IllegalArgumentException("not a picture: " + uri);
            }
            return bitmap;
        }
    }
}
