/*
 * Parcelable row of the key settings list, so rows can be passed between screens in intents or
 * bundles. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * with each boolean sent as one byte. The key-field setters return this so a row can be built in
 * one chained expression; the header, picture and icon setters return nothing.
 */
package com.dalnevo.smart.bean.setting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One key assignment of the earbuds: key (ear) and action (gesture) with their codes and names,
 * the function set on it, and the row picture. A header row carries only the group's label.
 */
public class KeyBean implements Parcelable {
    private boolean header;
    private int resId;
    private String action;
    private int actionId;
    private String key;
    private String keyName;
    private int keyId;
    private int funcId;
    private String function;
    /**
     * Has a setter but no getter here, yet it is still carried through the parcel.
     */
    private boolean showIcon;

    public KeyBean() {
    }

    /**
     * Must read the same types in the same order as writeToParcel. A field added to one but not
     * the other, or in a different place, shifts every field read after it.
     */
    protected KeyBean(Parcel in) {
        header = in.readByte() != 0;
        resId = in.readInt();
        action = in.readString();
        actionId = in.readInt();
        key = in.readString();
        keyName = in.readString();
        keyId = in.readInt();
        funcId = in.readInt();
        function = in.readString();
        showIcon = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (header ? 1 : 0));
        dest.writeInt(resId);
        dest.writeString(action);
        dest.writeInt(actionId);
        dest.writeString(key);
        dest.writeString(keyName);
        dest.writeInt(keyId);
        dest.writeInt(funcId);
        dest.writeString(function);
        dest.writeByte((byte) (showIcon ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild rows from a parcel; newArray lets typed arrays of rows be
     * unparcelled.
     */
    public static final Creator<KeyBean> CREATOR = new Creator<KeyBean>() {
        @Override
        public KeyBean createFromParcel(Parcel in) {
            return new KeyBean(in);
        }

        @Override
        public KeyBean[] newArray(int size) {
            return new KeyBean[size];
        }
    };

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getAction() {
        return action;
    }

    public KeyBean setAction(String action) {
        this.action = action;
        return this;
    }

    public int getActionId() {
        return actionId;
    }

    public KeyBean setActionId(int actionId) {
        this.actionId = actionId;
        return this;
    }

    public String getKey() {
        return key;
    }

    public KeyBean setKey(String key) {
        this.key = key;
        return this;
    }

    public String getKeyName() {
        return keyName;
    }

    public KeyBean setKeyName(String keyName) {
        this.keyName = keyName;
        return this;
    }

    public int getKeyId() {
        return keyId;
    }

    public KeyBean setKeyId(int keyId) {
        this.keyId = keyId;
        return this;
    }

    public int getFuncId() {
        return funcId;
    }

    public KeyBean setFuncId(int funcId) {
        this.funcId = funcId;
        return this;
    }

    public String getFunction() {
        return function;
    }

    public KeyBean setFunction(String function) {
        this.function = function;
        return this;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }
}
