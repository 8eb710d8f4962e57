package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dalnevo.smart.base.BaseApplication;

public class ToastUtils {

    /** Safe from any thread: the toast is shown on the main thread. */
    public static void showToastLong(int resId) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_LONG).show());
    }
}
