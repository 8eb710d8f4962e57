/*
 * DialogFragment that hosts a caller-supplied view inside its own container layout. When it
 * starts, it applies a title, a background colour and a width given as a fraction of the screen.
 * Its Builder fills in one instance. InputTextDialog extends it, sets width directly and overrides
 * onDismissed to learn of each dismissal.
 */
package com.dalnevo.smart.widget.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.dalnevo.smart.R;

/**
 * A dialog around a given content view, sized to a fraction of the screen width; the base of the
 * app's builder dialogs.
 */
public class Jl_Dialog extends DialogFragment {
    /**
     * Fraction of the screen width, e.g. 0.8; 0 or less keeps the window's default width. It is
     * package-private so subclasses in this package can set it.
     */
    float width;
    private String title;
    private Integer backgroundColor;
    private View containerView;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Every setter writes into this one instance and build() returns it, so calling build()
         * twice gives the same dialog.
         */
        private final Jl_Dialog dialog = new Jl_Dialog();

        public Builder width(float width) {
            dialog.width = width;
            return this;
        }

        public Builder cancel(boolean cancel) {
            dialog.setCancelable(cancel);
            return this;
        }

        public Builder title(String title) {
            dialog.title = title;
            return this;
        }

        public Builder backgroundColor(int color) {
            dialog.backgroundColor = color;
            return this;
        }

        public Builder containerView(View view) {
            dialog.containerView = view;
            return this;
        }

        public Jl_Dialog build() {
            return dialog;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_container, container, false);
        if (containerView != null) {
            // A view can have only one parent, so it is detached from any earlier one before being
            // added; this lets a second onCreateView reuse it.
            if (containerView.getParent() != null) ((ViewGroup) containerView.getParent()).removeView(containerView);
            ((FrameLayout) root.findViewById(R.id.dialog_content_container)).addView(containerView);
        }
        return root;
    }

    @Override
    public void onStart() {
        // The window settings follow super.onStart, which shows the dialog. With width 0.8 on a
        // 1080 px wide screen the window becomes 864 px wide.
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) return;
        if (title != null) getDialog().setTitle(title);
        if (backgroundColor != null) window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        if (width > 0) {
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * width), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public boolean isShow() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hook for subclasses, called after the base dismissal handling.
        onDismissed();
    }

    void onDismissed() {
    }
}
