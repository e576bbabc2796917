/*
 * Holds the common settings as named entries in one static ValueStore, each registered with a
 * default through store.put, and applies remote updates to the whole store when onConfigUpdated is
 * called.
 */
package app.config;

import app.util.core.ValueStore;

import java.util.Map;

public final class CommonConfig implements ConfigListener {

  public static final CommonConfig INSTANCE = new CommonConfig();
  /**
   * Must stay declared above every entry below: static fields initialize in text order, so each
   * store.put needs store to be set already.
   */
  public static final ValueStore store = new ValueStore();

  public static final ValueStore.Value supportEmail =
      store.put("internal.common.config.support_email", "support@voice-sdk.example");
  public static final ValueStore.Value sharedPrefsKey =
      store.put("internal.common.config.sharedprefs_key", "in.sydatia.sharedprefs");

  /**
   * The four thresholds are stored as Integer objects, so readers get numbers, not strings, back
   * from each entry's value.
   */
  public static final ValueStore.Value firstNuxInitThreshold =
      store.put("internal.common.config.first_nux_init_threshold", Integer.valueOf(2));
  public static final ValueStore.Value secondNuxInitThreshold =
      store.put("internal.common.config.second_nux_init_threshold",
          Integer.valueOf(5));

  public static final ValueStore.Value triggerSecondInitThreshold =
      store.put("internal.common.config.trigger_second_init_threshold", Integer.valueOf(2));
  public static final ValueStore.Value triggerFirstInitThreshold =
      store.put("internal.common.config.trigger_first_init_threshold", Integer.valueOf(3));

  @Override
  public void onConfigUpdated(Map<String, Object> updates) {
    // The update keys are the same dotted strings passed to put; unknown or missing keys are
    // handled by ValueStore.updateAll.
    store.updateAll(updates);
  }
}
