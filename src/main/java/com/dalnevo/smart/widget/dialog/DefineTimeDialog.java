/*
 * Sleep timer dialog with six preset durations, each of which closes the dialog and reports its
 * minutes. A custom entry asks for a time instead, and its label can later show the chosen time.
 */
package com.dalnevo.smart.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dalnevo.smart.R;

/** The sleep timer's choices: 15 to 120 minutes, or a custom time picked in TimePickDialog. */
public class DefineTimeDialog extends Dialog {

    public interface OnDialogClickListener {
        void onSelectTime(int minutes);

        void onCustomTime();
    }

    /**
     * IDS and MINUTES are parallel: the view at IDS[i] reports MINUTES[i], so both arrays need the
     * same length and order.
     */
    private static final int[] IDS = {R.id.txt_15, R.id.txt_30, R.id.txt_45, R.id.txt_60, R.id.txt_90, R.id.txt_120};
    private static final int[] MINUTES = {15, 30, 45, 60, 90, 120};

    public DefineTimeDialog(Context context, OnDialogClickListener listener) {
        super(context);
        setContentView(R.layout.define_time_dialog);
        for (int i = 0; i < IDS.length; i++) {
            int minutes = MINUTES[i];
            findViewById(IDS[i]).setOnClickListener(v -> {
                dismiss();
                listener.onSelectTime(minutes);
            });
        }
        // The custom entry leaves this dialog open so its label can later be updated.
        findViewById(R.id.txt_custom_time).setOnClickListener(v -> listener.onCustomTime());
    }

    /** Shows the custom time chosen, e.g. "Custom 1 h 30 min". */
    public void updateSelectedTimeUIByDefine(int totalMinutes) {
        // Splits the total into hours and minutes: 90 gives 1 h 30 min, 45 gives 0 h 45 min.
        Context c = getContext();
        ((TextView) findViewById(R.id.txt_custom_time)).setText(c.getString(R.string.sleep_custom_time_title) + " "
                + totalMinutes / 60 + " " + c.getString(R.string.sleep_hour) + " "
                + totalMinutes % 60 + " " + c.getString(R.string.sleep_minute));
    }
}
