/*
 * Text input dialog built on Jl_Dialog and set up through its own Builder. create() stores the
 * Builder in the dialog and copies only the width and the cancelable flag. The title, input text
 * and button texts and colours are read from the Builder each time the view is filled, so Builder
 * changes followed by updateEditText or updateDialog show on screen. Every edit, the confirm tap
 * and every dismissal go to the Builder's listener if one is set.
 */
package com.dalnevo.smart.widget.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnevo.smart.R;

/** A titled text input with a left (cancel) and a right (confirm) button. */
public class InputTextDialog extends Jl_Dialog {

    public interface OnInputTextListener {
        void onInputText(InputTextDialog dialog, String text);

        void onDismiss(InputTextDialog dialog);

        void onInputFinish(InputTextDialog dialog, String name, String lastName);
    }

    /**
     * Set only by Builder.create(); the view methods and onDismissed read it without a null check.
     */
    private Builder builder;
    /**
     * Null until onCreateView runs, so the update methods do nothing before then.
     */
    private View root;

    public static class Builder {
        private float width;
        private boolean cancelable;
        private String title;
        private String inputText;
        private String leftText;
        private int leftColor;
        private String rightText;
        private int rightColor;
        private OnInputTextListener listener;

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

        public Builder setInputText(String inputText) {
            this.inputText = inputText;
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

        public Builder setOnInputTextListener(OnInputTextListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Width and cancelable are copied now, so setting them on the Builder later has no effect;
         * the other fields stay live through the stored Builder.
         */
        public InputTextDialog create() {
            InputTextDialog dialog = new InputTextDialog();
            dialog.builder = this;
            dialog.width = width;
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_input_text, container, false);
        EditText edit = root.findViewById(R.id.dialog_input_text_edit);
        // The watcher is added before updateEditText fills the field, so the initial text also
        // reaches onInputText.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (builder.listener != null) builder.listener.onInputText(InputTextDialog.this, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        root.findViewById(R.id.dialog_input_text_left_tv).setOnClickListener(v -> dismiss());
        // Confirm does not close the dialog. The listener gets the trimmed edited text as name and
        // the Builder's original input text as lastName, and it must dismiss the dialog itself if
        // it should close.
        root.findViewById(R.id.dialog_input_text_right_tv).setOnClickListener(v -> {
            if (builder.listener != null)
                builder.listener.onInputFinish(this, edit.getText().toString().trim(), builder.inputText);
        });
        updateEditText();
        updateDialog();
        return root;
    }

    /** Puts the builder's input text back into the edit field. */
    public void updateEditText() {
        if (root == null) return;
        EditText edit = root.findViewById(R.id.dialog_input_text_edit);
        edit.setText(builder.inputText);
        // Puts the cursor after the last character so typing continues from the end.
        edit.setSelection(edit.getText().length());
    }

    public void updateDialog() {
        if (root == null) return;
        ((TextView) root.findViewById(R.id.dialog_input_text_title_tv)).setText(builder.title);
        TextView left = root.findViewById(R.id.dialog_input_text_left_tv);
        left.setText(builder.leftText);
        // A colour that was never set stays 0, which as an ARGB int is fully transparent.
        left.setTextColor(builder.leftColor);
        TextView right = root.findViewById(R.id.dialog_input_text_right_tv);
        right.setText(builder.rightText);
        right.setTextColor(builder.rightColor);
    }

    @Override
    void onDismissed() {
        // Called from Jl_Dialog.onDismiss after every dismissal, including the one from the left
        // button.
        if (builder.listener != null) builder.listener.onDismiss(this);
    }
}
