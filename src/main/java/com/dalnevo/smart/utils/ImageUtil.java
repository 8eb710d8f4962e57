/*
 * Only names paths and checks or copies files; nothing here downloads. Cache names come from the
 * URL, and copies into the upload folders keep the source file name.
 */
package com.dalnevo.smart.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The wallpaper image cache (cacheDir/wallpaper, one file per URL) and the copies that get
 * uploaded (filesDir/wallpaper/upload, GIFs under filesDir/wallpaper/lock).
 */
public class ImageUtil {

    public static String getCachedImagePath(Context context, String url) {
        // The name is the URL's hashCode in hex plus its extension. For example, a URL ending in
        // /a/b.png becomes a hex name ending in .png, and URLs with equal hash codes share one
        // file.
        String name = Integer.toHexString(url.hashCode());
        int dot = url.lastIndexOf('.');
        // A dot counts as an extension only when it comes after the last slash, so a dot in the
        // host name adds nothing.
        if (dot > url.lastIndexOf('/')) {
            name += url.substring(dot);
        }
        return new File(new File(context.getCacheDir(), "wallpaper"), name).getAbsolutePath();
    }

    public static String getCachedGifImagePath(Context context, String url) {
        // GIFs use the same cache path as other images.
        return getCachedImagePath(context, url);
    }

    public static boolean isImageExist(Context context, String url) {
        // length() is 0 for a missing file, so both absent and empty files count as not cached. A
        // null URL returns false.
        return url != null && new File(getCachedImagePath(context, url)).length() > 0;
    }

    public static File copyImage(Context context, String srcPath) {
        return copy(srcPath, new File(context.getFilesDir(), "wallpaper/upload"));
    }

    public static File copyGifImage(Context context, String srcPath) {
        return copy(srcPath, new File(context.getFilesDir(), "wallpaper/lock"));
    }

    private static File copy(String srcPath, File dir) {
        if (srcPath == null || !new File(srcPath).isFile()) {
            return null;
        }
        // The copy keeps the source file name, so it overwrites any file with that name already in
        // the folder.
        File target = new File(dir, new File(srcPath).getName());
        dir.mkdirs();
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the file.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return target;
        } catch (Exception e) {
            LogUtils.e("ImageUtil", "copy failed: " + e);
            return null;
        }
    }
}
