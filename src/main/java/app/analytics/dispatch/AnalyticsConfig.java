/*
 * Holds the analytics tuning values in a shared ValueStore with local defaults and refreshes them
 * from remote config through onConfigUpdated. CollectorEventListener copies batchCount and
 * maxBufferSize into the uploader after a successful remote config.
 */
package app.analytics.dispatch;

import app.config.ConfigListener;
import app.util.core.ValueStore;

import java.util.Map;

public final class AnalyticsConfig implements ConfigListener {

  @SuppressWarnings({"unused","WeakerAccess"})
  public static final AnalyticsConfig INSTANCE = new AnalyticsConfig();

  public static EventListener[] handlers =
      new EventListener[] {new CollectorEventListener(), new DashbotEventForwarder()};
  public static final ValueStore store = new ValueStore();

  /**
   * Defaults to 30 events until a remote value for this key replaces it.
   */
  public static final ValueStore.Value batchCount =
      store.put("slang_analytics_batch_count", 30);

  public static final ValueStore.Value maxBufferSize =
      store.put("slang_analytics_max_buffer_size", 60);

  @Override
  public final void onConfigUpdated(Map<String, Object> remoteValues) {
    store.updateAll(remoteValues);
  }
}
