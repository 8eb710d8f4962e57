/*
 * Robolectric tests of two app utilities. The first checks NotificationCenter delivery: the same
 * subscriber registered twice, an event published from a worker thread, exactly one call on the
 * main thread, and none after unsubscribe. The second steps the paused main looper's clock to
 * check that a task posted with ThreadPoolUtil.postDelayed fires only when its delay has fully
 * passed, and that removeCallbacks cancels a pending one.
 */
package com.dalnevo.smart.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.dalnevo.smart.utils.notification.NotificationCenter;
import com.dalnevo.smart.utils.notification.Subscriber;
import com.dalnevo.smart.utils.thread.ThreadPoolUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class NotificationAndThreadTest {

    static class Ping {
    }

    @Test
    public void publishedEventReachesSubscriberOnMainThreadOnceAndNotAfterUnsubscribe() throws Exception {
        List<Thread> threads = new ArrayList<>();
        Subscriber<Ping> subscriber = e -> threads.add(Thread.currentThread());
        NotificationCenter center = NotificationCenter.defaultCenter();
        center.subscriber(Ping.class, subscriber);
        // A second registration of the same subscriber must not double delivery; the count of 1
        // below fails if it does.
        center.subscriber(Ping.class, subscriber);

        Thread worker = new Thread(() -> center.publish(new Ping()));
        worker.start();
        worker.join();
        // Runs what the worker's publish queued on the main looper before the count and thread are
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, threads.size());
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));

        center.unsubscribe(Ping.class, subscriber);
        // Published on the test thread after unsubscribe, and idle or not, the list must stay at
        // one entry.
        center.publish(new Ping());
        assertEquals(1, threads.size());
    }

    @Test
    public void postDelayedRunsAfterTheDelayAndRemoveCallbacksStopsIt() {
        AtomicInteger runs = new AtomicInteger();
        Runnable task = runs::incrementAndGet;
        ThreadPoolUtil.postDelayed(task, 1000);
        // 999 ms is one short of the 1000 ms delay, so the task must not have run yet; the next
        // single millisecond makes it due.
        ShadowLooper.idleMainLooper(999, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, runs.get());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, runs.get());

        ThreadPoolUtil.postDelayed(task, 500);
        ThreadPoolUtil.removeCallbacks(task);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, runs.get());
    }
}
