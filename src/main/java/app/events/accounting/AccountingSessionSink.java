/*
 * Ends an accounting session by logging its length and posting a SessionEndedEvent carrying the
 * duration in milliseconds to the client state machine.
 */
package app.events.accounting;

import app.logging.Logger;
import app.statemachine.ClientStateMachine;
import app.statemachine.SessionEndedEvent;

public class AccountingSessionSink implements SessionSink {

  public static final String TAG = "c";

  public final void endSession(long durationMs) {
    Logger.debug(TAG, "Ending User Accounting Session:" + durationMs,null);
    ClientStateMachine.getInstance().postEvent(new SessionEndedEvent(durationMs));
  }
}
