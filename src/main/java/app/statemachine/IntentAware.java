package app.statemachine;

/**
 * State event that propagates an intent state along with its payload; actions that consume this event type are either partially or fully informative with respect to the user's
 * intent, as captured by the session state.
 */
public interface IntentAware {

  /**
   * Returns the intent associated with this event.
   */
  IntentState getIntentState();
}
