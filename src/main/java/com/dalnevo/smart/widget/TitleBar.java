/*
 * Vertical layout built in code: a centred title text above a full-width grey divider, with
 * setters for the title and a way to hide the divider.
 */
package com.dalnevo.smart.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A screen's title bar: the title text over a thin bottom line. */
public class TitleBar extends LinearLayout {
    private final TextView titleView;
    private final View bottomLine;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        // The padding and the divider's height of 2 are raw pixels, not dp, while setTextSize(18)
        // is in sp.
        titleView.setPadding(0, 24, 0, 24);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bottomLine = new View(context);
        bottomLine.setBackgroundColor(Color.LTGRAY);
        addView(bottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, 2));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Resolves the string resource through the given context before showing it.
     */
    public void setTitle(int resId, Context context) {
        titleView.setText(context.getString(resId));
    }

    public void hideBottomLine() {
        bottomLine.setVisibility(GONE);
    }
}
