/*
 * A process-wide set of named channels. Any thread may post a value, and that value reaches the
 * key's observers on the main thread. get() creates a channel the first time a key is used and
 * keeps it for good. Each channel guards its observer list with its own lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Named channels: a value posted on a key reaches that key's observers on the main thread. */
public class ActionEventBus {

    public interface Observer {
        void onChanged(Object value);
    }

    /**
     * Accessed only through the synchronized get(); entries are never removed.
     */
    private static final Map<String, Channel> CHANNELS = new HashMap<>();

    public static synchronized Channel get(String key) {
        return CHANNELS.computeIfAbsent(key, k -> new Channel());
    }

    public static class Channel {
        private final List<Observer> observers = new ArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());

        public synchronized void observe(Observer observer) {
            observers.add(observer);
        }

        public synchronized void removeObserver(Observer observer) {
            observers.remove(observer);
        }

        public void post(Object value) {
            // The observer list is copied when the queued task runs, not at post time. An observer
            // added after post() but before delivery still gets the value, and observers may add
            // or remove themselves during onChanged.
            handler.post(() -> {
                List<Observer> copy;
                synchronized (this) {
                    copy = new ArrayList<>(observers);
                }
                for (Observer o : copy) {
                    o.onChanged(value);
                }
            });
        }
    }
}
