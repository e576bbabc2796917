/*
 * Base class that gives state-machine observers debug logging of state entries, exits and events,
 * tagged with the concrete subclass's simple name. Entry and exit lines include the latency from
 * the event's timestamp to now.
 */
package app.events.core;

import app.logging.Logger;
import app.statemachine.State;
import app.statemachine.StateEvent;

import java.util.Locale;

public class StateLogger {

  /**
   * Latency is the current time minus the event timestamp, so an event stamped 1200 ms before
   * logging prints "Latency: 1200ms".
   */
  public final void logStateEntered(State newSTate, State oldState, StateEvent triggeredEvent) {
    Logger.debug(
        getClass().getSimpleName(),
        String.format(
            Locale.ENGLISH,
            "Processing State Entered: %s, Source: %s, Event: %s\t Latency: %dms",
            newSTate.getName(),
            oldState.getName(),
            triggeredEvent.getName(),
            System.currentTimeMillis()
                - triggeredEvent.getTimestamp()), null);
  }

  public final void logStateExited(State currentState, State newState, StateEvent triggeredEvent) {
    Logger.debug(
        getClass().getSimpleName(),
        String.format(
            Locale.ENGLISH,
            "Processing State Exited: %s, Target: %s, Event: %s\t Latency: %dms",
            currentState.getName(),
            newState.getName(),
            triggeredEvent.getName(),
            System.currentTimeMillis()
                - triggeredEvent.getTimestamp()), null);
  }

  public final void logEvent(StateEvent event) {
    Logger.debug(getClass().getSimpleName(), Logger.describe(event),null);
  }
}
