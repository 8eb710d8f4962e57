/*
 * Static helpers for running Runnables. post hands a task straight to one shared ExecutorService,
 * built by ThreadPollFactory when the class loads. postDelayed and removeCallbacks bypass the pool
 * and use the application's handler instead.
 */
package com.dalnevo.smart.utils.thread;

import android.os.Message;

import com.dalnevo.smart.DalnevoSmartApplication;
import com.dalnevo.smart.base.BaseApplication;
import com.dalnevo.smart.utils.LogUtils;

import java.util.concurrent.ExecutorService;

/**
 * 封装线程池使用.
 *
 */
public class ThreadPoolUtil {

    /**
     * 日志tag.
     */
    private static final String TAG = "ThreadPoolUtil";
    
    /**
     * 线程池单例
     */
    private static final ExecutorService sThreadPool = ThreadPollFactory.getInstance().buildAppStoreExecutor();

    /** 
     * 提交一个runnable.
     * @param task 无返回值的Runnable.
     */
    public static void post(Runnable task) {
        // Any exception from execute, such as a rejected task, is only logged; the task is dropped
        // and the caller gets no signal.
        try {
        	sThreadPool.execute(task);
        } catch (Exception e) {
        	LogUtils.e(TAG, "post:error:", e);
        }
    }

    /**
     * 延时提交一个runnable.
     * @param task 无返回值的Runnable.
     * @param delay 延时的时长.
     */
    public static void postDelayed(final Runnable task, long delay) {
        // The task is carried in obj rather than set as the message callback, so whether it runs
        // depends on how the application handler treats its messages.
        final Message message = Message.obtain();
        // Storing the task as obj is what lets removeCallbacks find it, because
        // removeCallbacksAndMessages matches messages whose obj is the token passed in.
        message.obj = task;
        ((DalnevoSmartApplication) BaseApplication.getInstance()).handler.sendMessageDelayed(message, delay);
    }

    /**
     * 移除postDelayed提交的runnable.
     * @param task 无返回值的Runnable.
     */
    public static void removeCallbacks(Runnable task) {
        ((DalnevoSmartApplication) BaseApplication.getInstance()).handler.removeCallbacksAndMessages(task);
    }
}
