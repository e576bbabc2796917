/*
 * Callback through which ConnectivityMonitor hands each registered screen the connected flag.
 */
package c.e.a;

/**
 * Hears the connectivity monitor {@link ConnectivityMonitor}: true when a connection is up,
 * false when it is lost. The current state is reported once on registration.
 */
public interface NetworkStateListener {
    void onNetworkStateChanged(boolean isInternetAvailable);
}
