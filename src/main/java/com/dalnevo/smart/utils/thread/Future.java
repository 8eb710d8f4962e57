package com.dalnevo.smart.utils.thread;

/** A task result whose listeners hear of its completion. */
public interface Future<T> extends java.util.concurrent.Future<T> {
    void addListener(FutureListener<T> listener);
}
