package com.jieli.bluetooth.interfaces.rcsp.callback;

import com.jieli.bluetooth.bean.base.BaseError;

/** Stand-in for the JL RCSP SDK (not served): progress of a file sent to the device, on the main thread. */
public interface OnFileTransferCallback {
    void onProgress(int percent);

    void onFinish();

    void onCancel();

    void onError(BaseError error);
}
