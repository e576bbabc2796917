package c.e.a;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import app.network.ConnectivityReceiver;

/**
 * The connectivity monitor the screens share: one per application, set up with a(Context) and
 * fetched with a(). A screen registers with a(d_2), which at once reports the current state to it,
 * and unregisters with b(d_2). Changes come from the system's connectivity broadcast and are
 * passed on only when the state differs from the last one reported.
 */
public class c_2 implements ConnectivityReceiver.ConnectivityListener {

    public static c_2 instance;

    public final Context context;
    public final List<d_2> listeners = new ArrayList<>();
    public boolean connected;

    public c_2(Context context) {
        this.context = context;
        connected = isConnected();
        context.registerReceiver(new ConnectivityReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Sets up the monitor for this application; later calls keep the same one. */
    public static synchronized void a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new c_2(app);
        }
    }

    /** The monitor set up by a(Context). */
    public static c_2 a() {
        return instance;
    }

    /** Registers the listener and reports the current state to it. */
    public void a(d_2 listener) {
        listeners.add(listener);
        connected = isConnected();
        listener.a(connected);
    }

    public void b(d_2 listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        if (isConnected == connected) {
            return;
        }
        connected = isConnected;
        for (d_2 listener : new ArrayList<>(listeners)) {
            listener.a(isConnected);
        }
    }
}
