/*
 * Fetches a wallpaper image on the ThreadPoolUtil pool through HttpRequestManager.downloadFile,
 * optionally rescales it, and then posts the outcome to the main thread. There it stores the
 * resulting path and calls the registered DownloadCallback. The path fields and callback are
 * written only from main-thread posts. onDestroy drops both the callback and any result still
 * queued.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.dalnevo.smart.bean.wallpaper.WallpaperListBean;
import com.dalnevo.smart.utils.ImageUtil;
import com.dalnevo.smart.utils.LogUtils;
import com.dalnevo.smart.utils.thread.ThreadPoolUtil;
import com.jieli.bluetooth.bean.device.ChargingCaseInfo;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Downloads a server wallpaper on a worker thread and reports on the main thread.
 * downloadWithCache (JL devices) keeps the file in the image cache and sets imagePath;
 * download (screen devices) fits it to the reported screen size and sets localPath.
 */
public class WallpaperDownloader {
    private static final String TAG = "WallpaperDownloader";

    public interface DownloadCallback {
        void onDownFail();

        void onDownSuccess();
    }

    /**
     * Written only on a successful downloadWithCache and never cleared, so after a failure it
     * still holds the last good path.
     */
    public String imagePath;
    /**
     * Written only on a successful download; like imagePath, a failure leaves the previous value.
     */
    public String localPath;
    private final Context context;
    /**
     * Results come back through this handler, so fields and callback are touched on the main
     * thread only.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadCallback callback;

    public WallpaperDownloader(Context context) {
        // Keeping the application context means a running download holds no reference to the
        // caller's Activity.
        this.context = context.getApplicationContext();
    }

    public void setOnDownImgListener(DownloadCallback callback) {
        this.callback = callback;
    }

    public void downloadWithCache(ChargingCaseInfo chargingCaseInfo, WallpaperListBean bean) {
        LogUtils.d(TAG, "downloadWithCache " + bean + " for " + chargingCaseInfo);
        File target = new File(ImageUtil.getCachedImagePath(context, bean.getImageUrl()));
        ThreadPoolUtil.post(() -> {
            File file = fetch(bean.getImageUrl(), target);
            handler.post(() -> {
                if (file != null) {
                    imagePath = file.getAbsolutePath();
                }
                report(file != null);
            });
        });
    }

    public void download(String macAddress, WallpaperListBean bean) {
        // Colons are stripped from the MAC, e.g. AA:BB:CC:DD:EE:FF gives the folder
        // wallpaper/AABBCCDDEEFF; a null MAC becomes wallpaper/null through String.valueOf.
        File dir = new File(context.getFilesDir(), "wallpaper/" + String.valueOf(macAddress).replace(":", ""));
        ThreadPoolUtil.post(() -> {
            // Each wallpaper id uses two files in that folder: the raw download as <id>.src and
            // the scaled result as <id>.png.
            File file = fetch(bean.getImageUrl(), new File(dir, bean.getId() + ".src"));
            // A failed fetch skips decoding, and fitted stays null, which is reported as failure.
            File fitted = file == null ? null : fitToScreen(file, new File(dir, bean.getId() + ".png"));
            handler.post(() -> {
                if (fitted != null) {
                    localPath = fitted.getAbsolutePath();
                }
                report(fitted != null);
            });
        });
    }

    /**
     * Removing all messages with a null token discards results not yet delivered. Clearing
     * callback makes report a no-op for any worker that posts afterwards.
     */
    public void onDestroy() {
        callback = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Any exception from the download becomes null, which both entry points treat as failure.
     */
    private File fetch(String url, File target) {
        try {
            return HttpRequestManager.getInstance(context).downloadFile(url, target);
        } catch (Exception e) {
            LogUtils.e(TAG, "download failed: " + e);
            return null;
        }
    }

    /** The screen device shows the BMP as it is, so the image is scaled to its screen here. */
    private File fitToScreen(File src, File target) {
        // decodeFile returns null for a missing or undecodable file, which ends as failure.
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        // Scales to WallpaperSize.width by height without keeping the aspect ratio; with the
        // defaults, a 1080x1920 image becomes 240x240.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, WallpaperSize.width, WallpaperSize.height, true);
        try (FileOutputStream out = new FileOutputStream(target)) {
            // PNG is lossless, so the quality value 100 has no effect; an existing <id>.png is
            // overwritten.
            scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
            return target;
        } catch (Exception e) {
            LogUtils.e(TAG, "save failed: " + e);
            return null;
        }
    }

    /**
     * With no callback registered, the outcome is dropped without notice.
     */
    private void report(boolean ok) {
        if (callback != null) {
            if (ok) {
                callback.onDownSuccess();
            } else {
                callback.onDownFail();
            }
        }
    }
}
