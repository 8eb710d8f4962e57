/*
 * Hands a task to ThreadPoolUtil to run off the caller's thread.
 */
package unnamed;

import com.dalnevo.smart.utils.thread.ThreadPoolUtil;

public class BackgroundTaskUtil {

    public static void postOnBackgroundThread(Runnable runnable) {
        ThreadPoolUtil.post(runnable);
    }
}
