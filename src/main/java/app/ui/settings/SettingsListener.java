/*
 * Groups settings listeners with an empty Subscriber marker interface, which
 * SettingsEventDispatcher implements.
 */
package app.ui.settings;

/**
 * Settings Listener.
 */
public interface SettingsListener {
  
  public interface Subscriber {}
}
