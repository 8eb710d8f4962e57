/*
 * Works as both a started and a bound service. onStartCommand goes foreground and starts a thread
 * that reads 16 kHz mono 16-bit PCM and passes each chunk to WssAsrManager. The binder gives a
 * client direct access to the float-window methods. The float view is inflated once and reused,
 * and showFloatWindow and dismissFloatWindow attach and detach it. onDestroy stops capture,
 * removes the window and stops the projection.
 */
package com.dalnevo.smart.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnevo.smart.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.WssAsrManager;

/**
 * Live translation's foreground service: captures the audio other apps play (through the
 * screen-capture grant; the microphone when there is none), streams it to WssAsrManager, and
 * shows source and translated text in a float window over other apps.
 */
public class ScreenRecordService extends Service {

    /**
     * Sample rate in Hz. At 16 bits mono this is 32000 bytes per second of audio.
     */
    private static final int SAMPLE_RATE = 16000;
    private static final String CHANNEL_ID = "live_translation";

    /**
     * onBind returns this binder, so a client bound in the same process can call getService and
     * use the public methods directly.
     */
    public class RecordBinder extends Binder {
        public ScreenRecordService getService() {
            return ScreenRecordService.this;
        }
    }

    private final RecordBinder binder = new RecordBinder();
    /**
     * Survives stopCapture and is stopped only in onDestroy, so a later start without grant data
     * reuses it.
     */
    private MediaProjection projection;
    private AudioRecord audioRecord;
    private Thread captureThread;
    private View floatView;
    /**
     * Kept in step with whether the view is attached, through setFloatWindowVisible and
     * dismissFloatWindow.
     */
    private boolean floatWindowVisible;
    private Function0<Unit> exitFloatOkClickListener;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command before capture begins. The fixed id 1 means repeated starts
        // keep a single notification.
        startForeground(1, buildNotification());
        // A null intent gives resultCode 0 and no grant data, which leads to microphone capture
        // unless a projection is already held.
        int resultCode = intent == null ? 0 : intent.getIntExtra("resultCode", 0);
        Intent data = intent == null ? null : intent.getParcelableExtra("data");
        // Later start intents without a grant keep the capture already running.
        if (audioRecord == null || (data != null && projection == null)) {
            startCapture(resultCode, data);
        }
        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed; it must be started again.
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        NotificationManager nm = getSystemService(NotificationManager.class);
        // Creating a channel that already exists does not add a second one, so this can run on
        // every start.
        nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.trans_audio_capture_tip),
                NotificationManager.IMPORTANCE_LOW));
        return new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_record_start)
                .setContentTitle(getString(R.string.trans_audio_capture_tip))
                .build();
    }

    @SuppressLint("MissingPermission")
    private void startCapture(int resultCode, Intent data) {
        // The earlier recorder and thread are stopped first, so at most one capture runs at a
        // time.
        stopCapture();
        AudioFormat format = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setSampleRate(SAMPLE_RATE).setChannelMask(AudioFormat.CHANNEL_IN_MONO).build();
        // The buffer is at least SAMPLE_RATE / 5 = 3200 bytes, which is 100 ms of 16-bit mono at
        // 16 kHz, whenever the platform minimum is smaller.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5);
        AudioRecord.Builder builder = new AudioRecord.Builder().setAudioFormat(format).setBufferSizeInBytes(bufferSize);
        // The grant becomes a MediaProjection only on Android 10 (Q) and later, where playback
        // capture exists.
        if (data != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            projection = getSystemService(MediaProjectionManager.class).getMediaProjection(resultCode, data);
        }
        // When this start has no grant data, a projection kept from an earlier start is used.
        // Without any projection, or below Q, the microphone is recorded instead.
        if (projection != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setAudioPlaybackCaptureConfig(new AudioPlaybackCaptureConfiguration.Builder(projection).build());
        } else {
            builder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }
        audioRecord = builder.build();
        audioRecord.startRecording();
        // The thread reads from this local copy, so it keeps its own recorder even after a later
        // startCapture or stopCapture changes the field.
        final AudioRecord record = audioRecord;
        captureThread = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            // The loop ends when stopCapture interrupts it or when read returns a negative error
            // code, for example after the recorder is released. A read of 0 just loops again.
            while (!Thread.currentThread().isInterrupted()) {
                int n = record.read(buffer, 0, buffer.length);
                if (n > 0) {
                    // Only the first n bytes of the reused buffer hold new audio, so the count is
                    // passed with it.
                    WssAsrManager.getInstance().sendAudio(buffer, n);
                } else if (n < 0) {
                    break;
                }
            }
        }, "audio-capture");
        captureThread.start();
    }

    private void stopCapture() {
        if (captureThread != null) {
            // interrupt only sets the flag the loop checks between reads; it does not wait for the
            // thread to finish before the recorder is stopped below.
            captureThread.interrupt();
            captureThread = null;
        }
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * Inflated once and cached, so texts and click handlers survive dismissing and showing the
     * window again. The close icon only reveals the exit confirmation. Confirm hides it and calls
     * the listener from setExitFloatOkClickListener, if one is set.
     */
    private View floatView() {
        if (floatView == null) {
            floatView = LayoutInflater.from(this).inflate(R.layout.layout_float_window, null);
            View exit = floatView.findViewById(R.id.ll_exit_float);
            floatView.findViewById(R.id.iv_close).setOnClickListener(v -> exit.setVisibility(View.VISIBLE));
            floatView.findViewById(R.id.tv_exit_float_cancel).setOnClickListener(v -> exit.setVisibility(View.GONE));
            floatView.findViewById(R.id.tv_exit_float_confirm).setOnClickListener(v -> {
                exit.setVisibility(View.GONE);
                if (exitFloatOkClickListener != null) {
                    exitFloatOkClickListener.invoke();
                }
            });
            // Tapping the collapsed bubble expands the panel again with its texts shown.
            floatView.findViewById(R.id.to_floating_window).setOnClickListener(v ->
                    setChangeContentVisibility(true, false, true, false));
        }
        return floatView;
    }

    public void showFloatWindow() {
        View view = floatView();
        // A parent means the view is already attached, so repeated calls add the window only once.
        if (view.getParent() == null) {
            // TYPE_APPLICATION_OVERLAY draws over other apps, which requires the overlay
            // permission. FLAG_NOT_FOCUSABLE leaves key input to the app underneath. The window
            // spans the full width, takes its content's height and sits at the top.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            lp.gravity = Gravity.TOP;
            getSystemService(WindowManager.class).addView(view, lp);
        }
        setFloatWindowVisible(true);
    }

    public void dismissFloatWindow() {
        if (floatView != null && floatView.getParent() != null) {
            getSystemService(WindowManager.class).removeView(floatView);
        }
        // The view stays cached, so a later showFloatWindow reattaches it with its current texts.
        floatWindowVisible = false;
    }

    /** Shows or hides the text panel, the collapsed bubble, the texts and the "stopped" note. */
    public void setChangeContentVisibility(boolean content, boolean bubble, boolean texts, boolean stopped) {
        View view = floatView();
        view.findViewById(R.id.ll_content).setVisibility(content ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.to_floating_window).setVisibility(bubble ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.content_layout).setVisibility(texts ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_content).setVisibility(stopped ? View.VISIBLE : View.GONE);
    }

    public void setExitFloatOkClickListener(Function0<Unit> listener) {
        exitFloatOkClickListener = listener;
    }

    /**
     * Goes through floatView(), so texts can be set before the window is ever shown.
     */
    public void setTransText(String source, String translation) {
        View view = floatView();
        ((TextView) view.findViewById(R.id.tv_trans)).setText(source);
        ((TextView) view.findViewById(R.id.tv_trans_result)).setText(translation);
    }

    public void setFloatWindowVisible(boolean visible) {
        // The flag is true only when visibility is requested and the view is attached. For
        // example, setFloatWindowVisible(true) before showFloatWindow leaves it false and hides
        // the view.
        floatWindowVisible = visible && floatView != null && floatView.getParent() != null;
        if (floatView != null) {
            floatView.setVisibility(floatWindowVisible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isFloatWindowVisible() {
        return floatWindowVisible;
    }

    @Override
    public void onDestroy() {
        // Capture stops first, then the window is removed, then the projection is stopped, since
        // only onDestroy ends the projection.
        stopCapture();
        dismissFloatWindow();
        if (projection != null) {
            projection.stop();
            projection = null;
        }
        super.onDestroy();
    }
}
