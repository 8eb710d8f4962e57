package host;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the speech recognition and translation service (which cannot be had), on
 * 127.0.0.1:18091 (string resource asr_ws_url). A session is ws://.../asr?from=&to=. It takes
 * 16 kHz mono 16-bit PCM and answers from what it received: a partial result every 0.5 s of
 * audio, a final one every 2 s or on {"type":"end"}, which it follows with {"type":"stop"}.
 * A result names the audio's length and loudness; the "translation" is that text tagged with
 * the target language.
 */
public class SpeechServer extends WebSocketServer {

    public static final int PORT = 18091;
    static final int BYTES_PER_SECOND = 32000;
    private static SpeechServer running;

    private final Map<WebSocket, Session> sessions = new HashMap<>();

    private static class Session {
        String from;
        String to;
        long bytes;
        long bytesSincePartial;
        double sumSquares;
        long utterances;
    }

    private SpeechServer() {
        super(new InetSocketAddress("127.0.0.1", PORT));
        setReuseAddr(true);
    }

    /** Starts the server once per process. */
    public static synchronized void startOnce() throws InterruptedException {
        if (running == null) {
            running = new SpeechServer();
            running.start();
            Thread.sleep(200);
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Session s = new Session();
        String query = URI.create(handshake.getResourceDescriptor()).getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("from")) s.from = kv.length > 1 ? kv[1] : "";
            if (kv[0].equals("to")) s.to = kv.length > 1 ? kv[1] : "";
        }
        synchronized (sessions) {
            sessions.put(conn, s);
        }
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer audio) {
        Session s = session(conn);
        while (audio.remaining() >= 2) {
            short sample = (short) ((audio.get() & 0xFF) | (audio.get() << 8));
            s.sumSquares += (double) sample * sample;
            s.bytes += 2;
            s.bytesSincePartial += 2;
        }
        if (s.bytes >= 2L * BYTES_PER_SECOND) {
            send(conn, s, true);
        } else if (s.bytesSincePartial >= BYTES_PER_SECOND / 2) {
            send(conn, s, false);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        try {
            if ("end".equals(new JSONObject(message).optString("type"))) {
                Session s = session(conn);
                if (s.bytes > 0) {
                    send(conn, s, true);
                }
                conn.send("{\"type\":\"stop\"}");
            }
        } catch (JSONException ignored) {
        }
    }

    private Session session(WebSocket conn) {
        synchronized (sessions) {
            return sessions.get(conn);
        }
    }

    /** Text computed from the audio received in the current utterance. */
    static String describe(long bytes, double sumSquares) {
        double seconds = bytes / (double) BYTES_PER_SECOND;
        double rms = bytes == 0 ? 0 : Math.sqrt(sumSquares / (bytes / 2.0));
        long db = rms < 1 ? 0 : Math.round(20 * Math.log10(rms / 32768.0) + 90);
        return String.format(java.util.Locale.US, "%.1f s of audio at %d dB", seconds, db);
    }

    private void send(WebSocket conn, Session s, boolean isFinal) {
        String text = describe(s.bytes, s.sumSquares);
        try {
            JSONObject json = new JSONObject()
                    .put("type", "result")
                    .put("language", s.from)
                    .put("result", (s.utterances + 1) + ": " + text)
                    .put("translate", "[" + s.to + "] " + (s.utterances + 1) + ": " + text)
                    .put("startTime", String.valueOf(s.utterances))
                    .put("final", isFinal);
            conn.send(json.toString());
        } catch (JSONException ignored) {
        }
        s.bytesSincePartial = 0;
        if (isFinal) {
            s.utterances++;
            s.bytes = 0;
            s.sumSquares = 0;
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (sessions) {
            sessions.remove(conn);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
    }
}
