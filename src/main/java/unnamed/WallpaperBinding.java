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
    public final View b;
    public final View d;
    public final View e;
    public final View f;
    public final TextView g;
    public final View h;
    public final View i;
    public final View k;
    public final WallpaperPreviewView m;
    public final LoadingView o;
    public final TextProgressBar p;
    public final View q;
    public final RecyclerView r;
    public final TextView t;
    public final View u;

    private WallpaperBinding(View root) {
        rootView = root;
        b = root.findViewById(R.id.activity_wallpaper_image_crop_root_view);
        d = root.findViewById(R.id.btn_local);
        e = root.findViewById(R.id.btn_local_img_cacel);
        f = root.findViewById(R.id.btn_local_img_save);
        g = root.findViewById(R.id.btn_upload);
        h = root.findViewById(R.id.btn_upload_cancel);
        i = root.findViewById(R.id.btn_upload_completed);
        k = root.findViewById(R.id.iv_back);
        m = root.findViewById(R.id.iv_screen_savers);
        o = root.findViewById(R.id.loadingView);
        p = root.findViewById(R.id.pb_transfer_progress);
        q = root.findViewById(R.id.pb_transfer_progress_tips_tv);
        r = root.findViewById(R.id.recyclerView);
        t = root.findViewById(R.id.tv_title);
        u = root.findViewById(R.id.tv_uploading_tips);
    }

    public static WallpaperBinding inflate(LayoutInflater inflater) {
        return new WallpaperBinding(inflater.inflate(R.layout.activity_device_wallpaper, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
