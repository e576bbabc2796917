/*
 * Callback through which config holders receive a map of updated values by key.
 */
package app.config;

import java.util.Map;

public interface ConfigListener {
  void onConfigUpdated(Map<String, Object> updates);
}
