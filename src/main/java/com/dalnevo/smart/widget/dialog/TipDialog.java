package com.dalnevo.smart.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.dalnevo.smart.R;

/**
 * A message with a cancel and an OK button (ids tv_cancel and tv_sure in the layout).
 */
public class TipDialog extends Dialog {

    public TipDialog(Activity activity, int layoutRes, Runnable onOk, Runnable onCancel) {
        super(activity);
        setContentView(layoutRes);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (onCancel != null) {
                onCancel.run();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            onOk.run();
        });
    }
}
