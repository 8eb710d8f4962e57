package com.dalnevo.smart.widget;

/**
 * A result handed back to a screen.
 */
public interface ComBaseCallBack<T> {
    void onResult(T data);
}
