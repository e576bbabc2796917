/*
 * Callback for receiving an analytics event type with its string attributes.
 */
package app.analytics.dispatch;

import java.util.Map;

public interface EventListener {
  void onEvent(EventType eventType, Map<String, String> eventAttributes);
}
