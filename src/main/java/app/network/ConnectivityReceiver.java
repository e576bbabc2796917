/*
 * Broadcast receiver that, on each broadcast it gets, asks ConnectivityManager for the active
 * network and tells its listener whether that network is connected. When there is no active
 * network, the listener is told false.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receiver for connectivity updates
 */
public class ConnectivityReceiver extends BroadcastReceiver {

  public ConnectivityListener listener;

  public ConnectivityReceiver(ConnectivityListener listener) {
    this.listener = listener;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // With no listener set, broadcasts are ignored and the system service is not queried.
    if (listener != null) {
      NetworkInfo info = ((ConnectivityManager) context
          .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      listener.onConnectivityChanged(
          info != null && info.isConnected());
    }
  }

  /**
   * Implemented by whoever registers this receiver; called on the thread that delivers the
   * broadcast.
   */
  public interface ConnectivityListener {
    void onConnectivityChanged(boolean connected);
  }
}
