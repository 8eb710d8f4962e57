/*
 * Confirmation dialog fragment with two buttons: cancel only closes it, while sure closes it and
 * then calls the listener's onOk.
 */
package com.dalnevo.smart.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.dalnevo.smart.R;

/**
 * Asks whether to leave the wallpaper screen while an upload runs.
 */
public class ExitWallPaperDialog extends DialogFragment {

    public interface OnClickListListener {
        void onOk();
    }

    private final OnClickListListener listener;

    public ExitWallPaperDialog(OnClickListListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exit_wallpaper, container, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            // The listener is called without a null check, so the constructor must receive one.
            listener.onOk();
        });
        return view;
    }
}
