package com.dalnevo.smart.widget.dialog;

import android.app.Activity;

import com.dalnevo.smart.R;

/**
 * Says why the permissions are needed before they are asked for.
 */
public class PermissionExplanationDialog extends TipDialog {

    public interface OnClickListListener {
        void onOk();

        void onRefuse();
    }

    public PermissionExplanationDialog(Activity activity, OnClickListListener listener) {
        super(activity, R.layout.dialog_permission_explanation, listener::onOk, listener::onRefuse);
    }
}
