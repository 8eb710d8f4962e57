package com.jieli.bluetooth.bean.base;

/** Stand-in for the JL RCSP SDK (not served): why a command failed. */
public class BaseError {
    private final int code;
    private final String message;

    public BaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BaseError{" + code + ", " + message + "}";
    }
}
