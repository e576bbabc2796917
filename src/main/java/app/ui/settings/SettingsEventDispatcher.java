/*
 * Shared singleton that passes a setting key and value to each registered change handler in list
 * order.
 */
package app.ui.settings;

import java.util.ArrayList;

public final class SettingsEventDispatcher
    implements SettingsListener.Subscriber, SettingsChangeHandler.ChangeTag {
  public static SettingsEventDispatcher INSTANCE = new SettingsEventDispatcher();
  
  public ArrayList<SettingsListener> listeners;
  public ArrayList<SettingsChangeHandler> handlers;
  public ArrayList<Object> pending;
  
  public SettingsEventDispatcher() {
    listeners = new ArrayList<>();
    handlers = new ArrayList<>();
    pending = new ArrayList<>();
  }
  
  /**
   * When oldValue is null no handler is called at all, whereas broadcast below passes null
   * through.
   */
  public final void dispatchNonNull(
      final String key,
      final Object oldValue) {
    for (SettingsChangeHandler h : handlers) {
      if (oldValue != null) {
        h.onSettingChanged(key, oldValue);
      }
    }
  }
  
  /**
   * Calls every handler, including when the value is null.
   */
  public final void broadcast(final String key, final Object oldValue) {
    for (SettingsChangeHandler h : handlers) {
      h.onSettingChanged(key, oldValue);
    }
  }
}
