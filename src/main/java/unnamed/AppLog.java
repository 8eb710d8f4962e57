/*
 * Routes error logs to LogUtils.
 */
package unnamed;

import com.dalnevo.smart.utils.LogUtils;

public class AppLog {

    public static void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }
}
