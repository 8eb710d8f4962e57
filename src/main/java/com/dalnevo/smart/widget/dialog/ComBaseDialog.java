/*
 * Dialog fragment that shows a caller-given title and message with one OK button, which closes the
 * dialog and then tells an optional listener.
 */
package com.dalnevo.smart.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalnevo.smart.R;

/**
 * A title, a message and an OK button. With onlyOk the dialog closes only through OK.
 */
public class ComBaseDialog extends DialogFragment {

    public interface OnClickListListener {
        void onOk();
    }

    private final String title;
    private final String message;
    private final OnClickListListener listener;

    public ComBaseDialog(String title, String message, boolean onlyOk, OnClickListListener listener) {
        this.title = title;
        this.message = message;
        this.listener = listener;
        // With onlyOk true the dialog is not cancelable, so back presses and outside taps do not
        // close it and OK is the only way out.
        setCancelable(!onlyOk);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_base_com, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(message);
        // The dialog is dismissed before the listener runs; with a null listener OK only closes
        // it.
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onOk();
            }
        });
        return view;
    }
}
