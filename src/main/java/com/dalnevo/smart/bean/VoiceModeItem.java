/*
 * Maps a noise-control mode code to the name, description and icon the home page shows, and also
 * serves as a settable row holding those values. The three static lookups share one rule: codes 1
 * and 2 have their own entries, and every other code, including 0 and unknown ones, falls to the
 * off entry.
 */
package com.dalnevo.smart.bean;

import android.content.Context;

import com.dalnevo.smart.R;

/** A noise-control mode as the home page shows it: 0 off, 1 noise reduction, 2 transparency. */
public class VoiceModeItem {
    private int mode;
    private String name;
    private String desc;
    private int resource;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    /**
     * Strings are read from the given context, so they follow that context's language.
     */
    public static String getVoiceModeName(Context context, int mode) {
        switch (mode) {
            case 1:
                return context.getString(R.string.voice_mode_anc);
            case 2:
                return context.getString(R.string.voice_mode_transparent);
            default:
                return context.getString(R.string.voice_mode_off);
        }
    }

    public static String getVoiceModeDesc(Context context, int mode) {
        switch (mode) {
            case 1:
                return context.getString(R.string.voice_mode_anc_desc);
            case 2:
                return context.getString(R.string.voice_mode_transparent_desc);
            default:
                return context.getString(R.string.voice_mode_off_desc);
        }
    }

    /**
     * selected chooses the checked icon. For example, mode 2 unselected gives
     * ic_anc_trans_unchecked, and mode 5 selected falls to ic_anc_off_checked.
     */
    public static int getVoiceModeResource(int mode, boolean selected) {
        switch (mode) {
            case 1:
                return selected ? R.drawable.ic_anc_on_checked : R.drawable.ic_anc_on_unchecked;
            case 2:
                return selected ? R.drawable.ic_anc_trans_checked : R.drawable.ic_anc_trans_unchecked;
            default:
                return selected ? R.drawable.ic_anc_off_checked : R.drawable.ic_anc_off_unchecked;
        }
    }
}
