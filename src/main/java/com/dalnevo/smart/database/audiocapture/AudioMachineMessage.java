/*
 * Room entity for one live-translation utterance: the recognised text, its translation, time,
 * pause flag, type, language code and voice file path. Fields are public, so Room reads and writes
 * them directly, while the setters and getters cover only some of them.
 */
package com.dalnevo.smart.database.audiocapture;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One recognised utterance of live translation, with its translation. */
@Entity(tableName = "audio_machine_message")
public class AudioMachineMessage {
    /**
     * A new object's id of 0 lets Room assign the next key on insert, and AudioMachineDao.insert
     * returns that key.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long messageTime;
    public boolean pause;
    public String result;
    public String transResult;
    public int isGptOrXF;
    public int type;
    public String isLangCode;
    public String voicePath;

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTransResult() {
        return transResult;
    }

    public void setTransResult(String transResult) {
        this.transResult = transResult;
    }

    public void setIsGptOrXF(int isGptOrXF) {
        this.isGptOrXF = isGptOrXF;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIsLangCode(String isLangCode) {
        this.isLangCode = isLangCode;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }
}
