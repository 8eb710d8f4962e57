/*
 * Two sources feed one crop step. The gallery pick returns through the activity's own
 * onActivityResult. The camera path registers a preview launcher, saves the bitmap as a PNG in the
 * cache and starts the crop itself. startCrop replaces a container with a UCropFragment that
 * writes to a fresh cache file and keeps that fragment, so saveCropImg and
 * removeFragmentFromScreen act on it. The activity must be a ComponentActivity for the camera and
 * a FragmentActivity for the crop.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.dalnevo.smart.R;
import com.dalnevo.smart.utils.LogUtils;
import com.dalnevo.smart.widget.ComBaseCallBack;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Picks a picture (gallery, request code 1, handled by the activity; or the camera) and crops it
 * to the device screen (WallpaperSize.width x height) in a UCropFragment; the crop result goes to
 * the activity's UCropFragmentCallback.
 */
public class PhotoCropHelper {
    private static final String TAG = "PhotoCropHelper";
    public static final int REQUEST_CODE_GALLERY = 1;

    private UCropFragment cropFragment;
    private ActivityResultLauncher<Void> cameraLauncher;

    public void openSystem(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    public void openSystemPhone(Activity activity, ComBaseCallBack<String> callBack) {
        // A new launcher is registered under the same key each time, so any earlier one is
        // unregistered first.
        if (cameraLauncher != null) {
            cameraLauncher.unregister();
        }
        // Registering on the registry directly, rather than through registerForActivityResult,
        // works after the activity has started; the launcher stays live until it is unregistered.
        cameraLauncher = ((ComponentActivity) activity).getActivityResultRegistry().register("wallpaper_camera",
                new ActivityResultContracts.TakePicturePreview(), bitmap -> {
                    // A cancelled capture gives a null bitmap and a failed save gives a null file;
                    // in both cases nothing is cropped and the callback is not called.
                    File file = bitmap == null ? null : savePhoto(activity, bitmap);
                    if (file != null) {
                        startCrop(activity, Uri.fromFile(file), R.id.activity_wallpaper_image_crop_view);
                        // The callback receives the saved photo's path, not the cropped result.
                        callBack.onResult(file.getAbsolutePath());
                    }
                });
        cameraLauncher.launch(null);
    }

    public void startCrop(Activity activity, Uri source, int containerId) {
        // A millisecond timestamp gives each crop its own output file under cache/crop.
        File output = new File(activity.getCacheDir(), "crop/crop_" + System.currentTimeMillis() + ".png");
        output.getParentFile().mkdirs();
        // The aspect ratio and the maximum size both use the wallpaper dimensions, so a 1080 x
        // 2400 target yields at most 1080 x 2400 pixels in that ratio.
        cropFragment = UCrop.of(source, Uri.fromFile(output))
                .withAspectRatio(WallpaperSize.width, WallpaperSize.height)
                .withMaxResultSize(WallpaperSize.width, WallpaperSize.height)
                .getFragment();
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(containerId, cropFragment, TAG).commitAllowingStateLoss();
    }

    public void saveCropImg() {
        // isAdded skips the time between commit and attach, and the time after removal.
        if (cropFragment != null && cropFragment.isAdded()) {
            cropFragment.cropAndSaveImage();
        }
    }

    public void removeFragmentFromScreen(Activity activity) {
        if (cropFragment != null) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .remove(cropFragment).commitAllowingStateLoss();
            // Clearing the reference makes a second call do nothing and makes saveCropImg a no-op
            // until the next startCrop.
            cropFragment = null;
        }
    }

    public void onDestroy() {
        if (cameraLauncher != null) {
            cameraLauncher.unregister();
            cameraLauncher = null;
        }
        cropFragment = null;
    }

    private static File savePhoto(Activity activity, Bitmap bitmap) {
        File file = new File(activity.getCacheDir(), "crop/photo_" + System.currentTimeMillis() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            LogUtils.e(TAG, "save photo failed: " + e);
            return null;
        }
    }
}
