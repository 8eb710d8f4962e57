/*
 * Keeps a cached connected flag so that the connectivity receiver calls the listener only on a
 * real change. registerNetworkReceiver seeds the flag from the current state before registering.
 * Each broadcast re-reads the state through isNetworkAvailable, compares it with the flag and
 * reports only the edge. unregisterNetworkReceiver checks the registered flag, so calling it
 * twice, or before registering, does nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Watches connectivity: the listener hears when the network comes back or goes away. */
public class NetworkUtils {

    public interface NetworkStateListener {
        void onNetworkConnected();

        void onNetworkDisconnected();
    }

    private final Context context;
    private NetworkStateListener listener;
    private boolean connected;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // The intent's extras are not read; the active network is queried again through the
            // application context held in the field.
            boolean now = isNetworkAvailable(context);
            // Repeated events with no change of state return here, so two disconnect broadcasts in
            // a row give a single onNetworkDisconnected.
            if (now == connected) {
                return;
            }
            connected = now;
            if (listener != null) {
                if (now) {
                    listener.onNetworkConnected();
                } else {
                    listener.onNetworkDisconnected();
                }
            }
        }
    };

    public NetworkUtils(Context context) {
        // The application context is kept, so registering and unregistering go through the same
        // context whichever context the caller passed.
        this.context = context.getApplicationContext();
    }

    public void setNetworkStateListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    public void registerNetworkReceiver() {
        connected = isNetworkAvailable(context);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    public void unregisterNetworkReceiver() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
