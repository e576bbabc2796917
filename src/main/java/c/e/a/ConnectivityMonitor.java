/*
 * Keeps one connectivity state for the whole process and passes its changes on to registered
 * listeners. The constructor reads the state from ConnectivityManager, then registers a
 * ConnectivityReceiver whose callback, onConnectivityChanged, drops repeats of the stored value
 * and notifies a snapshot of the listeners. register reads the state again, so the stored value
 * tracks the last one reported to anybody. init must run before get, which returns null until
 * then.
 */
package c.e.a;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import app.network.ConnectivityReceiver;

/**
 * The connectivity monitor the screens share: one per application, set up with init(Context) and
 * fetched with get(). A screen registers with register(listener), which at once reports the
 * current state to it, and unregisters with unregister(listener). Changes come from the system's
 * connectivity broadcast and are passed on only when the state differs from the last one reported.
 */
public class ConnectivityMonitor implements ConnectivityReceiver.ConnectivityListener {

    /**
     * Null until init runs; replaced only when init is given a different application context.
     */
    public static ConnectivityMonitor instance;

    public final Context context;
    public final List<NetworkStateListener> listeners = new ArrayList<>();
    public boolean connected;

    public ConnectivityMonitor(Context context) {
        this.context = context;
        // Read before the receiver is registered, so the first broadcast is compared against a
        // real value.
        connected = isConnected();
        context.registerReceiver(new ConnectivityReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Sets up the monitor for this application; later calls keep the same one. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ConnectivityMonitor(app);
        }
    }

    /** The monitor set up by init(Context). */
    public static ConnectivityMonitor get() {
        return instance;
    }

    /** Registers the listener and reports the current state to it. */
    public void register(NetworkStateListener listener) {
        listeners.add(listener);
        // Refreshed here, so a later broadcast carrying the state just reported is dropped as a
        // repeat.
        connected = isConnected();
        listener.onNetworkStateChanged(connected);
    }

    public void unregister(NetworkStateListener listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // False when there is no active network at all.
        return info != null && info.isConnected();
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected == connected) {
            return;
        }
        connected = isConnected;
        // Iterates a copy, so a listener may unregister itself during the callback without a
        // ConcurrentModificationException.
        for (NetworkStateListener listener : new ArrayList<>(listeners)) {
            listener.onNetworkStateChanged(isConnected);
        }
    }
}
