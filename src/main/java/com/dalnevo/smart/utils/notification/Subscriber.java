package com.dalnevo.smart.utils.notification;

/**
 * One abstract method, so lambdas fit.
 */
public interface Subscriber<T> {
    void onEvent(T event);
}
