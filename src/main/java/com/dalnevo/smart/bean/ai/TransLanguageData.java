/*
 * Mutable record of one translation language: its ids, names in two languages, voice, and
 * recognition settings. toJson serialises it with GsonUtils. BaseAsrActivity saves that JSON and
 * reads it back with GsonUtils.getTransLanguageData, so the field names define the saved format.
 */
package com.dalnevo.smart.bean.ai;

import com.dalnevo.smart.utils.GsonUtils;

/** One language of a translation page, stored as JSON under the page's language key. */
public class TransLanguageData {
    /**
     * Renaming or retyping a field changes the JSON keys, so a value saved earlier loads into that
     * field as its default.
     */
    private int transId;
    private String defaultName;
    private boolean select;
    private LangLau langLau;
    private String voiceName;
    private String iatLanguage;
    private String langKey;
    private String keyName;
    private boolean useMicTTS;

    public static String toJson(TransLanguageData data) {
        return GsonUtils.toJson(data);
    }

    public void setTransId(int transId) {
        this.transId = transId;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setLangLau(LangLau langLau) {
        this.langLau = langLau;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public String getIatLanguage() {
        return iatLanguage;
    }

    public void setIatLanguage(String iatLanguage) {
        this.iatLanguage = iatLanguage;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public boolean isUseMicTTS() {
        return useMicTTS;
    }

    public void setUseMicTTS(boolean useMicTTS) {
        this.useMicTTS = useMicTTS;
    }
}
