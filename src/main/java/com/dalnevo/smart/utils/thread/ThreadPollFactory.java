/*
 * Builds the app's worker pool behind one shared factory instance; each buildAppStoreExecutor call
 * makes a new pool.
 */
package com.dalnevo.smart.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPollFactory {

    private static final ThreadPollFactory INSTANCE = new ThreadPollFactory();

    public static ThreadPollFactory getInstance() {
        return INSTANCE;
    }

    /** The app's general worker pool. */
    public ExecutorService buildAppStoreExecutor() {
        // Fixed at four threads; once 128 tasks wait, further submits are rejected by the default
        // abort policy.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(128), r -> {
                    Thread t = new Thread(r, "app-pool");
                    t.setDaemon(true);
                    return t;
                });
        // Core threads also end after 30 idle seconds, so an idle pool holds no threads.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
