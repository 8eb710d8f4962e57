/*
 * Value holder for a box equaliser preset, compared by content. equals checks every field and uses
 * Arrays.equals for the gain and frequency arrays. hashCode hashes the same fields, so equal
 * presets hash alike in sets and maps.
 */
package com.dalnevo.smart.bean.eq;

import java.util.Arrays;
import java.util.Objects;

/**
 * One box equaliser preset: model number, name, gains and icon. iconResId holds the icon's id and
 * custom marks the selected preset.
 */
public class EqBoxBean {
    private int model;
    private String name;
    private boolean custom;
    /**
     * Arrays are stored and returned as given, not copied, so a caller that edits them changes
     * this preset and its hash.
     */
    private byte[] gains;
    private int iconResId;
    private int[] freqs;

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public byte[] getGains() {
        return gains;
    }

    public void setGains(byte[] gains) {
        this.gains = gains;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int[] getFreqs() {
        return freqs;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EqBoxBean)) return false;
        EqBoxBean that = (EqBoxBean) o;
        return model == that.model && custom == that.custom && iconResId == that.iconResId
                && Objects.equals(name, that.name) && Arrays.equals(gains, that.gains)
                && Arrays.equals(freqs, that.freqs);
    }

    @Override
    public int hashCode() {
        // Array hashes are computed first, so the arrays' contents rather than their identities
        // feed Objects.hash. For example, two presets with separate but equal gains arrays get the
        // same hash.
        return Objects.hash(model, name, custom, iconResId, Arrays.hashCode(gains), Arrays.hashCode(freqs));
    }
}
