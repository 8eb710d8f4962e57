/*
 * Tip dialog with the exit-live-translation layout; it hands the listener's onOk to TipDialog as
 * the first action and null as the second.
 */
package com.dalnevo.smart.widget.dialog;

import android.app.Activity;

import com.dalnevo.smart.R;

/**
 * Asks whether to leave live translation.
 */
public class ExitAudioCaptureDialog extends TipDialog {

    public interface OnClickListListener {
        void onOk();
    }

    public ExitAudioCaptureDialog(Activity activity, OnClickListListener listener) {
        super(activity, R.layout.dialog_exit_audioscreen, listener::onOk, null);
    }
}
