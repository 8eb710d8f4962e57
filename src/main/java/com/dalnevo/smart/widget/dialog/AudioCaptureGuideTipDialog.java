package com.dalnevo.smart.widget.dialog;

import android.app.Activity;

import com.dalnevo.smart.R;
import com.dalnevo.smart.utils.SPUtils;

/**
 * The first-time guide of live translation; once confirmed it is not shown again.
 */
public class AudioCaptureGuideTipDialog extends TipDialog {

    public interface OnClickListListener {
        void onOk();
    }

    public AudioCaptureGuideTipDialog(Activity activity, OnClickListListener listener) {
        super(activity, R.layout.dialog_live_broadcast_guide, () -> {
            SPUtils.getInstance().putBoolean("SP_KEY_LIVE_BROADCAST_TIP", true);
            listener.onOk();
        }, null);
    }
}
