/*
 * Dialog with two number pickers, hours 0 to 23 and minutes 0 to 59, that reports the chosen pair
 * or a cancel to a listener that must not be null.
 */
package com.dalnevo.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.dalnevo.smart.R;

/** Picks hours and minutes for a custom sleep timer. */
public class TimePickDialog extends Dialog {

    public interface OnDialogClickListener {
        void onSelect(int hours, int minutes);

        void onCancel();
    }

    public TimePickDialog(Context context, OnDialogClickListener listener) {
        super(context);
        setContentView(R.layout.time_pick_dialog);
        NumberPicker hour = findViewById(R.id.number_hour);
        NumberPicker minute = findViewById(R.id.number_minute);
        hour.setMinValue(0);
        hour.setMaxValue(23);
        minute.setMinValue(0);
        minute.setMaxValue(59);
        // Closes first, then reports both values as they are at the moment of the tap; 0 hours and
        // 0 minutes can be reported.
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            listener.onSelect(hour.getValue(), minute.getValue());
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }
}
