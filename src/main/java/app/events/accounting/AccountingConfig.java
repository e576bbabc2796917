/*
 * Keeps user-accounting settings in a ValueStore with defaults and refreshes them from remote
 * config. Also holds the SessionSink that UserSessionTracker is built with.
 */
package app.events.accounting;

import app.config.ConfigListener;
import app.util.core.ValueStore;

import java.util.Map;

public final class AccountingConfig implements ConfigListener {

  public static final AccountingConfig INSTANCE = new AccountingConfig();

  public static final ValueStore store = new ValueStore();
  public static SessionSink sink = new AccountingSessionSink();

  /**
   * 300000 ms, which is five minutes: a trigger arriving later than this after the stored start
   * time ends the session.
   */
  public static final ValueStore.Value sessionDuration =
      store.put("slang_accounting_session_duration", 300000);

  static {
    store.put(
        "slang_accounting_min_inactive_duration",
        30000);
    store.put("slang_accounting_session_strategy", "session_purely_elapsed");
  }

  @Override
  public final void onConfigUpdated(Map<String, Object> remoteValues) {
    store.updateAll(remoteValues);
  }
}
