/*
 * Shows the getting-started guide as a dialog that its btn_know button closes.
 */
package com.dalnevo.smart.view.guid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalnevo.smart.R;

/** The getting-started page as a dialog. */
public class NewStudentGuideDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed with attachToRoot false, so it supplies only layout params; the
        // fragment adds the returned view itself.
        View view = inflater.inflate(R.layout.dialog_new_student_guide, container, false);
        // A tap on btn_know calls dismiss(), which removes the dialog and its fragment.
        view.findViewById(R.id.btn_know).setOnClickListener(v -> dismiss());
        return view;
    }
}
