/*
 * Dialog fragment that names a nearby device and offers to connect to it. It reports the connect
 * tap and every dismissal to a listener that must not be null.
 */
package com.dalnevo.smart.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalnevo.smart.R;

/** "Found your earbuds": names a device found nearby and offers to connect it. */
public class FindEarbudsDialog extends DialogFragment {

    public interface OnDialogEventListener {
        void onDismiss();

        void onConnectClick();
    }

    private final String deviceName;
    private final OnDialogEventListener listener;

    public FindEarbudsDialog(String deviceName, int pid, int vid, OnDialogEventListener listener) {
        this.deviceName = deviceName;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_find_earbuds, container, false);
        ((TextView) view.findViewById(R.id.tv_device_name)).setText(deviceName);
        view.findViewById(R.id.btn_connect).setOnClickListener(v -> {
            // The tap is reported before the dialog closes, so the listener gets onConnectClick
            // and then onDismiss.
            listener.onConnectClick();
            dismiss();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * True only while the dialog exists and is on screen; it is false before the dialog is created
     * and after it is dismissed.
     */
    public boolean isShow() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onDismiss();
    }
}
