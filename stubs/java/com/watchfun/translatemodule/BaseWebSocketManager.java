package com.watchfun.translatemodule;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

/**
 * Replacement for the translate module's websocket helper (not served), on Java-WebSocket.
 * It keeps one connection to the speech service and turns its JSON messages into
 * {@link AsrDataListener} calls: {"type":"result","language","result","translate","mp3",
 * "startTime","final"} and {"type":"stop"}.
 */
public class BaseWebSocketManager {

    /** What a speech page hears of the service; every method has a default. */
    public abstract static class AsrDataListener {
        public void onOpen() {
        }

        public void onClose(int code) {
        }

        public void onMessageOnce(String language, String result, String translateString,
                                  String mp3FilePath, String startTime, boolean finalResult) {
        }

        public void onStopRecord() {
        }
    }

    protected volatile AsrDataListener asrDataListener;
    protected volatile WebSocketClient client;

    public void setAsrDataListener(AsrDataListener listener) {
        asrDataListener = listener;
    }

    public void unRegisterAsrDataListener() {
        asrDataListener = null;
    }

    protected void connect(String url) {
        close();
        client = new WebSocketClient(URI.create(url)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                AsrDataListener l = asrDataListener;
                if (l != null) {
                    l.onOpen();
                }
            }

            @Override
            public void onMessage(String message) {
                handleMessage(message, this);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                AsrDataListener l = asrDataListener;
                if (l != null) {
                    l.onClose(code);
                }
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        client.connect();
    }

    protected void handleMessage(String message, WebSocketClient from) {
        AsrDataListener l = asrDataListener;
        if (l == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(message);
            if ("stop".equals(json.optString("type"))) {
                // a connection already replaced belonged to an earlier session: its stop ends nothing
                if (from == client) {
                    onServerStop();
                }
            } else {
                l.onMessageOnce(json.optString("language"), json.optString("result"),
                        json.optString("translate"), json.optString("mp3"),
                        json.optString("startTime"), json.optBoolean("final"));
            }
        } catch (JSONException ignored) {
        }
    }

    /** The service ended the recording; listeners hear it as onStopRecord. */
    protected void onServerStop() {
        AsrDataListener l = asrDataListener;
        if (l != null) {
            l.onStopRecord();
        }
    }

    protected boolean isOpen() {
        return client != null && client.isOpen();
    }

    protected void send(String text) {
        if (isOpen()) {
            client.send(text);
        }
    }

    protected void send(byte[] data) {
        if (isOpen()) {
            client.send(data);
        }
    }

    protected void close() {
        if (client != null) {
            client.close();
            client = null;
        }
    }
}
