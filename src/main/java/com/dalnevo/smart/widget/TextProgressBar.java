/*
 * Seek bar that draws a caller-set text centred over its bar; touch input can be switched off
 * through isEnable.
 */
package com.dalnevo.smart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/** A progress bar (0..100) with its text drawn in the middle; isEnable false stops dragging. */
public class TextProgressBar extends AppCompatSeekBar {
    public boolean isEnable = true;
    private String text = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While isEnable is false every touch is refused, so the thumb cannot be dragged.
        return isEnable && super.onTouchEvent(event);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moving the baseline by half of (ascent + descent) centres the glyphs vertically: with
        // ascent -11, descent 3 and a 40 px height, y = 20 + 4 = 24.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
