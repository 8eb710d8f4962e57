/*
 * Immutable value for one equalizer preset: an id, a display name, two resource ids, the per-band
 * gain bytes and a selection flag. Changes are made by copying, never by mutating, and the gain
 * array is cloned on the way in and on the way out. It can travel between Android components
 * through a Parcel.
 */
package com.dalnevo.smart.view.home.equalizer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import androidx.annotation.NonNull;

/**
 * Equalizer Config
 **/
public class TwsEqConfig implements Parcelable {

    public final int id;
    public final String eqName;
    public final int imageRes;
    public final byte[] gainData;
    public final int nameRes;
    public final boolean selected;

    public TwsEqConfig(int id, String eqName, int imageRes, byte[] gainData, int nameRes) {
        this(id, eqName, imageRes, gainData, nameRes, false);
    }

    public TwsEqConfig(int id, String eqName, int imageRes, byte[] gainData, int nameRes, boolean selected) {
        this.id = id;
        // A null name or null gains become an empty string or an empty array, so the getters,
        // equals and hashCode need no null checks.
        this.eqName = eqName != null ? eqName : "";
        this.imageRes = imageRes;
        this.gainData = gainData != null ? gainData.clone() : new byte[0];
        this.nameRes = nameRes;
        this.selected = selected;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field. The array from createByteArray is newly allocated, so it
     * is kept without cloning.
     */
    public TwsEqConfig(Parcel in) {
        id = in.readInt();
        String name = in.readString();
        eqName = name != null ? name : "";
        imageRes = in.readInt();
        byte[] gain = in.createByteArray();
        gainData = gain != null ? gain : new byte[0];
        nameRes = in.readInt();
        selected = in.readByte() != 0;
    }

    public TwsEqConfig copyWithIsSelected(boolean selected) {
        return new TwsEqConfig(id, eqName, imageRes, gainData, nameRes, selected);
    }

    public TwsEqConfig copyWithGainData(byte[] gainData) {
        // Both this clone and the one in the constructor run, so the new object never shares the
        // caller's array.
        byte[] newGain = gainData != null ? gainData.clone() : new byte[0];
        return new TwsEqConfig(id, eqName, imageRes, newGain, nameRes, selected);
    }

    public int getId() {
        return id;
    }

    public String getEqName() {
        return eqName;
    }

    public int getImageRes() {
        return imageRes;
    }

    public byte[] getGainData() {
        // Returns a copy, so callers may change it without altering this preset.
        return gainData.clone();
    }

    public int getNameRes() {
        return nameRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public static final Creator<TwsEqConfig> CREATOR = new Creator<TwsEqConfig>() {
        @Override
        public TwsEqConfig createFromParcel(Parcel in) {
            return new TwsEqConfig(in);
        }

        @Override
        public TwsEqConfig[] newArray(int size) {
            return new TwsEqConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(eqName);
        dest.writeInt(imageRes);
        dest.writeByteArray(gainData);
        dest.writeInt(nameRes);
        // The flag travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TwsEqConfig that = (TwsEqConfig) o;
        // selected is left out, so a preset and its copyWithIsSelected(true) copy compare equal;
        // hashCode uses the same fields, so equal objects get equal hashes.
        return id == that.id &&
                imageRes == that.imageRes &&
                nameRes == that.nameRes &&
                eqName.equals(that.eqName) &&
                Arrays.equals(gainData, that.gainData);
    }

    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + eqName.hashCode();
        result = 31 * result + imageRes;
        result = 31 * result + Arrays.hashCode(gainData);
        result = 31 * result + nameRes;
        return result;
    }
}
