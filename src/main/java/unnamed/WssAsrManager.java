package unnamed;

import android.net.Uri;

import com.dalnevo.smart.R;
import com.dalnevo.smart.base.BaseApplication;
import com.watchfun.translatemodule.BaseWebSocketManager;

/**
 * The app's speech client: streams captured audio to the recognition and translation service
 * (address: string resource asr_ws_url) and hands its results to the page's listener.
 * Audio is 16 kHz mono 16-bit PCM; {"type":"end"} asks the service to close the utterance.
 */
public class WssAsrManager extends BaseWebSocketManager {

    private static WssAsrManager instance;

    private volatile boolean asring;
    private volatile boolean localStop;
    private String fromIat;
    private String toIat;
    private boolean capture;

    private WssAsrManager() {
        // A page posts "resume" when recognition should go on: streaming restarts on the open
        // session, or a new session opens when there is none.
        ActionEventBus.get("record_screen_action").observe(value -> {
            if (!"resume".equals(value) || fromIat == null) {
                return;
            }
            if (isOpen()) {
                asring = true;
                localStop = false;
            } else {
                startAsr(fromIat, toIat, capture);
            }
        });
    }

    public static synchronized WssAsrManager getInstance() {
        if (instance == null) {
            instance = new WssAsrManager();
        }
        return instance;
    }

    /** Opens a session translating fromIat speech into toIat; capture marks other apps' audio. */
    public void startAsr(String fromIat, String toIat, boolean capture) {
        this.fromIat = fromIat;
        this.toIat = toIat;
        this.capture = capture;
        String url = Uri.parse(BaseApplication.getInstance().getString(R.string.asr_ws_url)).buildUpon()
                .appendQueryParameter("from", fromIat)
                .appendQueryParameter("to", toIat)
                .appendQueryParameter("source", capture ? "capture" : "mic")
                .build().toString();
        asring = true;
        connect(url);
        // only now: a stop the old connection still hands over before this is not this session's
        localStop = false;
    }

    /** Sends one block of captured audio while a session is open. */
    public void sendAudio(byte[] pcm, int length) {
        if (asring && !localStop) {
            byte[] block = new byte[length];
            System.arraycopy(pcm, 0, block, 0, length);
            send(block);
        }
    }

    /** Stops streaming; the service closes the utterance. A stop asked for here is not reported back. */
    public void stopWssRecord() {
        localStop = true;
        send("{\"type\":\"end\"}");
    }

    /** Ends the session. */
    public void stopAsr() {
        asring = false;
        localStop = true;
        close();
    }

    public boolean isAsring() {
        return asring;
    }

    @Override
    protected void onServerStop() {
        if (!localStop) {
            super.onServerStop();
        }
    }
}
