/*
 * On each broadcast it receives, works out whether an active network is connected and posts the
 * answer as a NetworkReachabilityEvent to the client state machine.
 */
package app.util.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.statemachine.ClientStateMachine;
import app.statemachine.NetworkReachabilityEvent;

public class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context c, Intent intent){
        ConnectivityManager cm =
                (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);

        // If the connectivity service is unavailable nothing is posted; a missing active network
        // counts as disconnected.
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnected();

            ClientStateMachine.getInstance().postEvent(new NetworkReachabilityEvent(isConnected));
        }
    }
}
