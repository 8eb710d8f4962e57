/*
 * Gives the app a main-thread Handler for running queued work posted as messages.
 */
package com.dalnevo.smart;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalnevo.smart.base.BaseApplication;

public class DalnevoSmartApplication extends BaseApplication {

    /** Runs the Runnable that ThreadPoolUtil.postDelayed puts in a message's obj. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages whose obj is not a Runnable, including a null obj, do nothing.
            if (msg.obj instanceof Runnable) {
                ((Runnable) msg.obj).run();
            }
        }
    };
}
