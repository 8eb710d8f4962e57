package com.dalnevo.smart.utils;

import android.content.Context;
import android.os.Handler;

import com.dalnevo.smart.bean.MusicBean;
import com.dalnevo.smart.database.download.UrlDBManager;

import java.io.File;

import unnamed.HttpRequestManager;

/**
 * Downloads a track into the app's files once: a track whose file UrlDBManager already holds is not
 * fetched again. Runs on a worker thread; the handler (if any) gets what 1 on success, 404 on failure.
 */
public class DownLoadUtil {

    public static final int DOWNLOAD_SUCCESS_WHAT = 1;
    public static final int DOWNLOAD_FAIL_WHAT = 404;
    private static final Object LOCK = new Object();

    /** Returns the local path of the track, or null when the download failed. */
    public String download(Context context, MusicBean bean, Handler handler) {
        String id = String.valueOf(bean.getId());
        String path;
        synchronized (LOCK) {
            path = UrlDBManager.getInstance().getLocalUrlById(context, id);
            if (path.isEmpty()) {
                String url = bean.getDownloadUrl();
                String ext = url.lastIndexOf('.') > url.lastIndexOf('/') ? url.substring(url.lastIndexOf('.')) : "";
                try {
                    File file = HttpRequestManager.getInstance(context)
                            .downloadFile(url, new File(context.getFilesDir(), "music/" + id + ext));
                    path = file.getAbsolutePath();
                    UrlDBManager.getInstance().saveLocalUrl(context, id, url, path);
                } catch (Exception e) {
                    LogUtils.e("DownLoadUtil", "download " + url + " failed", e);
                    path = null;
                }
            }
        }
        if (handler != null) {
            handler.sendEmptyMessage(path == null ? DOWNLOAD_FAIL_WHAT : DOWNLOAD_SUCCESS_WHAT);
        }
        return path;
    }
}
