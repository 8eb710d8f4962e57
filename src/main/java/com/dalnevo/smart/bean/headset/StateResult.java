/*
 * Mutable result of a step, built by chaining its setters.
 */
package com.dalnevo.smart.bean.headset;

/**
 * A state with its outcome: state (0 idle, 1 running, 2 done/cancelled, 3 stopped), code (0 means
 * success), an optional message and data.
 */
public class StateResult<T> {
    private int state;
    private int code;
    private String message;
    private T data;

    public int getState() {
        return state;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * Only code 0 counts as success; state does not affect the answer.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    @SuppressWarnings("unchecked")
    public <R> StateResult<R> setState(int state) {
        this.state = state;
        return (StateResult<R>) this;
    }

    @SuppressWarnings("unchecked")
    public <R> StateResult<R> setCode(int code) {
        this.code = code;
        return (StateResult<R>) this;
    }

    @SuppressWarnings("unchecked")
    public <R> StateResult<R> setData(R data) {
        this.data = (T) data;
        return (StateResult<R>) this;
    }
}
