/*
 * Keeps one shared MediaPlayer for AI voice playback behind a single instance.
 */
package com.dalnevo.smart.view.ai.gpt.manager;

import android.content.Context;
import android.media.MediaPlayer;

/** The AI voice player; audioStopMusic stops and releases what it plays. */
public class AudioPlayerManager {

    private static final AudioPlayerManager INSTANCE = new AudioPlayerManager();
    private MediaPlayer mediaPlayer;

    public static AudioPlayerManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two stops cannot both release one player; afterwards the field is null and
     * another call does nothing.
     */
    public synchronized void audioStopMusic(Context context) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // Release frees the player whether or not it was playing.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
