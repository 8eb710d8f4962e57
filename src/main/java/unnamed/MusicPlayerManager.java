/*
 * Keeps one MediaPlayer and the state flags prepared, playing and paused, which the methods read
 * and write under the instance lock. playMusic either resumes the paused current track or releases
 * the old player and prepares a new one asynchronously. onPrepared starts the new player unless a
 * pause came first, while completion and errors end in the stopped state. Each callback compares
 * its MediaPlayer with the current one, so a late callback from a replaced player does nothing.
 * release resets every field.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.dalnevo.smart.base.BaseApplication;
import com.dalnevo.smart.utils.LogUtils;
import com.dalnevo.smart.utils.notification.NotificationCenter;

/**
 * The sleep music player (one MediaPlayer for the app). It publishes MusicEvent type 2 with the
 * duration once a track is prepared, and type 0 when playback pauses or stops.
 */
public class MusicPlayerManager {

    private static final String TAG = "MusicPlayerManager";

    public interface CompletionListener {
        void onCompletion();
    }

    /**
     * The singleton is replaced whenever the application object it holds differs from the current
     * one.
     */
    private static MusicPlayerManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private String currentMusicUrl;
    private String currentPath;
    /**
     * prepared is true only from onPrepared until the next release; the position and duration are
     * read only while it is true.
     */
    private boolean prepared;
    private boolean playing;
    /**
     * paused can be set before preparation finishes; onPrepared then leaves the player idle.
     */
    private boolean paused;
    private CompletionListener completionListener;

    private MusicPlayerManager(Context context) {
        this.context = context;
    }

    /** The application's one player, whatever context the caller has at hand (or null). */
    public static synchronized MusicPlayerManager getInstance(Context context) {
        Context app = BaseApplication.getInstance();
        // The caller's context is ignored, and reuse depends only on identity with
        // BaseApplication. An instance that is being replaced releases its player before the new
        // instance is created.
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.release();
            }
            instance = new MusicPlayerManager(app);
        }
        return instance;
    }

    /**
     * Plays the file at path as the track musicUrl; the paused current track resumes where it was.
     * Main thread.
     */
    public synchronized void playMusic(String path, String musicUrl, String musicId) {
        // The resume path runs only when a paused track matches musicUrl by URL or by file path;
        // in every other case the player is released and rebuilt.
        if (player != null && paused && isCurrentMusic(musicUrl)) {
            paused = false;
            // If the pause came before preparation, clearing paused is enough, because onPrepared
            // will then start playback.
            if (prepared) {
                player.start();
                playing = true;
            }
            return;
        }
        // release clears currentMusicUrl and currentPath, so they must be set after it.
        release();
        LogUtils.d(TAG, "play " + musicId + " " + path);
        currentMusicUrl = musicUrl;
        currentPath = path;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        // The callbacks capture mp instead of reading player, so each one can tell whether it
        // still belongs to the current player.
        mp.setOnPreparedListener(p -> onPrepared(mp));
        mp.setOnCompletionListener(p -> onCompletion(mp));
        mp.setOnErrorListener((p, what, extra) -> {
            LogUtils.e(TAG, "error " + what + " " + extra);
            stopMusic();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(TAG, "cannot play " + path, e);
            stopMusic();
        }
    }

    private synchronized void onPrepared(MediaPlayer mp) {
        // A player that was released and replaced before it finished preparing is ignored here.
        if (mp != player) {
            return;
        }
        prepared = true;
        if (!paused) {
            mp.start();
            playing = true;
        }
        // The duration event is published whether or not playback started.
        MusicEvent event = new MusicEvent();
        event.type = 2;
        event.duration = mp.getDuration();
        NotificationCenter.defaultCenter().publish(event);
    }

    private void onCompletion(MediaPlayer mp) {
        CompletionListener listener;
        // The state is read under the lock, but the listener is called outside it, so other
        // threads' calls are not blocked while the listener runs.
        synchronized (this) {
            if (mp != player) {
                return;
            }
            // prepared stays true and the finished player stays set until the next play or stop.
            playing = false;
            listener = completionListener;
        }
        publishStopped();
        if (listener != null) {
            listener.onCompletion();
        }
    }

    /** Plays the given track from its start after the current one ended; any thread. */
    public void playNextMusic(Context context, String musicUrl, String musicId) {
        // The task is created and started on the main thread through mainHandler. The context
        // parameter is unused and the stored application context is passed instead. The null name
        // ends up in the download bean and in any failure log.
        mainHandler.post(() -> new MusicDownloadTask(this.context, musicUrl, musicId, null).execute());
    }

    public synchronized void pauseMusic(Context context) {
        if (player == null || paused) {
            return;
        }
        // A player that was paused before it was prepared has playing false, so only the flag is
        // set, and onPrepared will not start it.
        if (playing) {
            player.pause();
            playing = false;
        }
        paused = true;
        publishStopped();
    }

    /** Stops and forgets the current track. */
    public void stopMusic() {
        // release runs under the lock; publishStopped runs outside it.
        release();
        publishStopped();
    }

    /**
     * Resets every field, so afterwards isPlaying, isPaused and isCurrentMusic all return false
     * and the position and duration read 0.
     */
    private synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        playing = false;
        paused = false;
        currentMusicUrl = null;
        currentPath = null;
    }

    private void publishStopped() {
        MusicEvent event = new MusicEvent();
        event.type = 0;
        NotificationCenter.defaultCenter().publish(event);
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    public synchronized int getCurrentPosition() {
        // Checking prepared guards the call, because prepared is true only while player is
        // non-null.
        return prepared ? player.getCurrentPosition() : 0;
    }

    public synchronized int getCurrentDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public synchronized String getCurrentMusicUrl() {
        return currentMusicUrl;
    }

    /** Whether url is the current track: the address it started with or the file playing it. */
    public synchronized boolean isCurrentMusic(String url) {
        // Matching the file path as well lets a caller pass either string; after playMusic(p, u,
        // id), both p and u match.
        return url != null && (url.equals(currentMusicUrl) || url.equals(currentPath));
    }

    public synchronized void setCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }
}
