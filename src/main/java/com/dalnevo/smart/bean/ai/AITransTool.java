package com.dalnevo.smart.bean.ai;

/** One tool of the AI grid: its picture, title and subtitle. */
public class AITransTool {
    private final int drawableRes;
    private final String text;
    private final String subtitle;

    public AITransTool(int drawableRes, String text, String subtitle) {
        this.drawableRes = drawableRes;
        this.text = text;
        this.subtitle = subtitle;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getText() {
        return text;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
