package com.dalnevo.smart.utils.notification;

/**
 * One abstract method, so lambdas fit, as TransAiToolFragment's subscribers show.
 */
public interface Subscriber<T> {
    void onEvent(T event);
}
