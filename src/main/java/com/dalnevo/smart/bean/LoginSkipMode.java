package com.dalnevo.smart.bean;

/** The AI page a tool opens. */
public enum LoginSkipMode {
    AI_DIALOG, FREEDOM_TALK, TRANSLATOR, PHOTO_TRANS, PHONE_HEADSET, DUAL_EAR, VOICE_NOTE, LIVE_TRANS,
    VOICE_AUDIO_TRANS
}
