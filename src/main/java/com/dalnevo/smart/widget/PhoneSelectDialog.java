/*
 * Offers a choice between picking a picture from the album and taking one with the camera, and
 * passes the choice to the callback given at construction.
 */
package com.dalnevo.smart.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.dalnevo.smart.R;

/**
 * Asks where the picture comes from: the phone's album or the camera.
 */
public class PhoneSelectDialog extends DialogFragment {

    public interface PhoneSelectDialogCallBack {
        void selectPhoto();

        void takePhoto();
    }

    private final PhoneSelectDialogCallBack callBack;

    public PhoneSelectDialog(PhoneSelectDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.camera_select_photo_popout, container, false);
        // Each choice closes the dialog first and then calls the callback, which is not
        // null-checked and so must be given; cancel only closes the dialog.
        view.findViewById(R.id.iv_album).setOnClickListener(v -> {
            dismiss();
            callBack.selectPhoto();
        });
        view.findViewById(R.id.iv_take_photo).setOnClickListener(v -> {
            dismiss();
            callBack.takePhoto();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
