/*
 * Fixed set of the six event types that DashbotEventForwarder passes on, filled by an instance
 * initializer when constructed.
 */
package app.analytics.dispatch;

import java.util.HashSet;

public final class ForwardedEventSet extends HashSet<EventType> {
  {
    add(EventType.INTENT_UTTERANCE_TEXT);
    add(EventType.INTENT_FULFILLED);
    add(EventType.INTENT_INVALID_UTTERANCE);
    add(EventType.ACTION_FAILURE);
    add(EventType.ACTION_SUCCESSFUL);
    add(EventType.USER_LOCALE_CHANGE);
  }
}
