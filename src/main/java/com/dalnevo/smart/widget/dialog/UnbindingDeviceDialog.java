/*
 * A two-button confirm dialog for unbinding a device, built through its Builder. create() hands
 * the Builder itself to the dialog, copying only width and cancelable at that moment. The titles,
 * texts and colours are read from the Builder whenever the views are filled, first in onCreateView
 * and again on each updateDialog() call. The left button only dismisses. The right button only
 * calls the listener's onOk and does not dismiss, so closing the dialog is left to the listener.
 * onDismissed forwards to the listener's onDismiss.
 */
package com.dalnevo.smart.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnevo.smart.R;

/** Asks whether to unbind the device: a title, a left (cancel) and a right (confirm) button. */
public class UnbindingDeviceDialog extends Jl_Dialog {

    /**
     * onOk comes only from the right button, and the dialog is still showing when it runs.
     * onDismiss receives this dialog.
     */
    public interface OnClickListener {
        void onDismiss(UnbindingDeviceDialog dialog);

        void onOk();
    }

    /**
     * The dialog keeps the Builder by reference, not a copy. Texts or colours changed on that
     * Builder after create() appear on the next updateDialog().
     */
    private Builder builder;
    /**
     * Null until onCreateView runs, which makes updateDialog() before that a no-op.
     */
    private View root;

    public static class Builder {
        /**
         * Copied into the dialog only inside create(), so setting it afterwards has no effect on
         * an already created dialog.
         */
        private float width;
        private boolean cancelable;
        private String title;
        private String leftText;
        /**
         * Passed straight to setTextColor, so it is a colour int, not a resource id. The unset
         * default 0 gives fully transparent text.
         */
        private int leftColor;
        private String rightText;
        private int rightColor;
        private OnClickListener listener;

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setLeftColor(int leftColor) {
            this.leftColor = leftColor;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setRightColor(int rightColor) {
            this.rightColor = rightColor;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public UnbindingDeviceDialog create() {
            // Order matters: builder is assigned before the dialog can be shown, because
            // onCreateView and onDismissed dereference it.
            UnbindingDeviceDialog dialog = new UnbindingDeviceDialog();
            dialog.builder = this;
            dialog.width = width;
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_unbinding_device, container, false);
        root.findViewById(R.id.dialog_left_tv).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.dialog_right_tv).setOnClickListener(v -> {
            // Without a listener the right button does nothing at all, not even dismiss.
            if (builder.listener != null) builder.listener.onOk();
        });
        // Fills the views once they exist, since any earlier updateDialog() call returned at the
        // null root check.
        updateDialog();
        return root;
    }

    public void updateDialog() {
        if (root == null) return;
        ((TextView) root.findViewById(R.id.dialog_title_tv)).setText(builder.title);
        TextView left = root.findViewById(R.id.dialog_left_tv);
        left.setText(builder.leftText);
        left.setTextColor(builder.leftColor);
        TextView right = root.findViewById(R.id.dialog_right_tv);
        right.setText(builder.rightText);
        right.setTextColor(builder.rightColor);
    }

    @Override
    void onDismissed() {
        // The null check lets a dialog built without setOnClickListener be dismissed without a
        // crash.
        if (builder.listener != null) builder.listener.onDismiss(this);
    }
}
