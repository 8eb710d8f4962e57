/*
 * Inflates activity_device_wallpaper without a parent and resolves every view the wallpaper
 * screens use into public final fields, once, in the constructor. Callers hold the binding and
 * read the fields; getRoot hands back the inflated tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnevo.smart.R;
import com.dalnevo.smart.widget.LoadingView;
import com.dalnevo.smart.widget.TextProgressBar;
import com.dalnevo.smart.widget.WallpaperPreviewView;

/** View binding of layout activity_device_wallpaper (both wallpaper screens). */
public class WallpaperBinding implements ViewBinding {
    private final View rootView;
    public final View activityWallpaperImageCropRootView;
    public final View btnLocal;
    public final View btnLocalImgCacel;
    public final View btnLocalImgSave;
    public final TextView btnUpload;
    public final View btnUploadCancel;
    public final View btnUploadCompleted;
    public final View ivBack;
    public final WallpaperPreviewView ivScreenSavers;
    public final LoadingView loadingView;
    public final TextProgressBar pbTransferProgress;
    public final View pbTransferProgressTipsTv;
    public final RecyclerView recyclerView;
    public final TextView tvTitle;
    public final View tvUploadingTips;

    /**
     * findViewById casts to each field's declared type, so an id bound to a view of another class
     * fails here with ClassCastException. An id missing from the layout leaves its field null.
     */
    private WallpaperBinding(View root) {
        rootView = root;
        activityWallpaperImageCropRootView = root.findViewById(R.id.activity_wallpaper_image_crop_root_view);
        btnLocal = root.findViewById(R.id.btn_local);
        btnLocalImgCacel = root.findViewById(R.id.btn_local_img_cacel);
        btnLocalImgSave = root.findViewById(R.id.btn_local_img_save);
        btnUpload = root.findViewById(R.id.btn_upload);
        btnUploadCancel = root.findViewById(R.id.btn_upload_cancel);
        btnUploadCompleted = root.findViewById(R.id.btn_upload_completed);
        ivBack = root.findViewById(R.id.iv_back);
        ivScreenSavers = root.findViewById(R.id.iv_screen_savers);
        loadingView = root.findViewById(R.id.loadingView);
        pbTransferProgress = root.findViewById(R.id.pb_transfer_progress);
        pbTransferProgressTipsTv = root.findViewById(R.id.pb_transfer_progress_tips_tv);
        recyclerView = root.findViewById(R.id.recyclerView);
        tvTitle = root.findViewById(R.id.tv_title);
        tvUploadingTips = root.findViewById(R.id.tv_uploading_tips);
    }

    public static WallpaperBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_* attributes from the XML are not applied until the
        // view is attached somewhere.
        return new WallpaperBinding(inflater.inflate(R.layout.activity_device_wallpaper, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
