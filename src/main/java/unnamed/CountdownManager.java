package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The sleep timer: one countdown for the whole app, ticking once a second on the main thread from
 * its start until pauseCountdownTimer(). Whoever shows it keeps remainingTime up to date.
 */
public class CountdownManager {

    public interface CountdownCallback {
        void onTick(long timerTime);
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static volatile boolean running;
    private static volatile long remainingTime;
    private static volatile Runnable ticker;

    public static synchronized void startCountdown(long millis, CountdownCallback callback) {
        pauseCountdownTimer();
        remainingTime = millis;
        running = true;
        ticker = new Runnable() {
            @Override
            public void run() {
                if (ticker != this) {
                    return;
                }
                callback.onTick(remainingTime);
                if (ticker == this) {
                    HANDLER.postDelayed(this, 1000);
                }
            }
        };
        HANDLER.post(ticker);
    }

    public static synchronized void pauseCountdownTimer() {
        running = false;
        if (ticker != null) {
            HANDLER.removeCallbacks(ticker);
            ticker = null;
        }
    }

    public static boolean isCountdownRunning() {
        return running;
    }

    public static long getRemainingTime() {
        return remainingTime;
    }

    public static void setRemainingTime(long time) {
        remainingTime = time;
    }
}
