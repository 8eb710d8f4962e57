/*
 * A single-method callback that is handed a Future of the same type parameter.
 */
package com.dalnevo.smart.utils.thread;

public interface FutureListener<T> {
    void onFutureDone(Future<T> future);
}
