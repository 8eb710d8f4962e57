package com.dalnevo.smart.widget.dialog;

import android.app.Activity;

import com.dalnevo.smart.R;

/**
 * Asks to start capturing the audio other apps play.
 */
public class AudioCaptureTipDialog extends TipDialog {

    public interface OnClickListListener {
        void onOk();
    }

    public AudioCaptureTipDialog(Activity activity, OnClickListListener listener) {
        super(activity, R.layout.dialog_audio_capture, listener::onOk, null);
    }
}
