package app.init;

import app.config.ConfigListener;
import e.a.a.runtime.UserContext;
import app.statemachine.StateEvent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * This class represents the Init parameters. These parameters are
 * passed from the InitManager to the InitListener when the
 * initialization process begins.
 */
public final class InitParams {

  // Set of listeners which are subscribed to config updates.
  public Set<ConfigListener> listeners;

  // Config map containing all key-value config pairs.
  public Map<String, Object> config;

  // Event which started the initialization.
  public StateEvent callback;

  /**
   * Only listeners, config and callback are kept. The listener set and config map are held by
   * reference, so later changes to either are visible here.
   */
  public InitParams(String buddyId, String apiKey, Locale defaultLocale,
      Set<ConfigListener> listeners, Map<String, Object> config,
      StateEvent callback) {
    this.listeners = listeners;
    this.config = config;
    this.callback = callback;
  }

  public InitParams(Locale defaultLocale, Set<ConfigListener> listeners,
      StateEvent callback) {
    UserContext context = UserContext.instance;
    String buddyId = context.apiKey;
    String apiKey = context.apiKey;
    this.listeners = listeners;
    // A locale-change init starts from an empty config, so listeners get an empty map on the first
    // push.
    this.config = new HashMap<>();
    this.callback = callback;
  }
}
