/*
 * Callback contract reporting whether a network connection is present after a change.
 */
package app.network;

public interface ConnectionWatcher {
  void onConnectionChanged(final boolean connected);
}
