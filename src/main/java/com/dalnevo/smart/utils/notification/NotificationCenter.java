package com.dalnevo.smart.utils.notification;

import android.os.Handler;
import android.os.Looper;

import com.dalnevo.smart.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's in-process event bus: events are delivered by their class, on the main thread.
 */
public class NotificationCenter {

    private static NotificationCenter instance;

    private final Map<Class<?>, List<Subscriber<?>>> subscribers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object application = BaseApplication.getInstance();

    /** The application's one center (a new application, as in each test, starts a new one). */
    public static synchronized NotificationCenter defaultCenter() {
        if (instance == null || instance.application != BaseApplication.getInstance()) {
            instance = new NotificationCenter();
        }
        return instance;
    }

    public synchronized <T> void subscriber(Class<T> eventClass, Subscriber<? super T> subscriber) {
        List<Subscriber<?>> list = subscribers.computeIfAbsent(eventClass, k -> new ArrayList<>());
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public synchronized <T> void unsubscribe(Class<T> eventClass, Subscriber<? super T> subscriber) {
        List<Subscriber<?>> list = subscribers.get(eventClass);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    public void publish(Object event) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> publish(event));
            return;
        }
        List<Subscriber<?>> copy;
        synchronized (this) {
            List<Subscriber<?>> list = subscribers.get(event.getClass());
            copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (Subscriber<?> s : copy) {
            @SuppressWarnings("unchecked")
            Subscriber<Object> target = (Subscriber<Object>) s;
            target.onEvent(event);
        }
    }
}
