/*
 * Measures user accounting sessions from triggers. The first trigger stores a start time in
 * SharedPreferences. A later trigger more than the configured duration after that start ends the
 * session through the sink and restarts timing from itself. Because the start time is kept in
 * preferences, it outlives the process.
 */
package app.events.accounting;

import android.content.SharedPreferences;

import app.events.core.StateLogger;
import e.a.a.runtime.PreferenceStore;
import app.statemachine.TriggerEvent;

public class UserSessionTracker extends StateLogger implements TriggerEvent.Visitor {

  public static UserSessionTracker instance;

  static {
    AccountingConfig config = AccountingConfig.INSTANCE;
    instance = new UserSessionTracker(AccountingConfig.sink);
  }

  public SessionSink sink;

  public UserSessionTracker(SessionSink sink) {
    this.sink = sink;
  }

  public static UserSessionTracker getInstance() {
    return instance;
  }

  @Override
  public final void visitTrigger(TriggerEvent event) {
    long triggerTime = System.currentTimeMillis();
    long sessionStartTime =
        PreferenceStore.getInstance()
            .preferences.getLong("user_accounting_session_start_time", 0L);
    if (sessionStartTime == 0) { // no session has been started yet
      SharedPreferences.Editor editor = PreferenceStore.getInstance().preferences.edit();
      editor.putLong("user_accounting_session_start_time", triggerTime);
      editor.apply();
    } else {
      long sessionDuration = triggerTime - sessionStartTime;

      // For example, with a start at 0 s, a trigger at 301 s exceeds 300000 ms and ends a 301000
      // ms session, while a trigger at 200 s leaves the session running.
      if (sessionDuration > AccountingConfig.sessionDuration.asInt()) {
        ((AccountingSessionSink) sink).endSession(sessionDuration);
        SharedPreferences.Editor editor = PreferenceStore.getInstance().preferences.edit();
        editor.putLong("user_accounting_session_start_time", triggerTime);
        editor.apply();
      }
    }
  }

  @Override
  public final void onReset() {
    // not implemented
  }
}
