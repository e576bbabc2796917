/*
 * Turns config updates into values in a shared ValueStore and maps error reports to init results.
 * onConfigUpdated copies every incoming pair into configStore, where flags such as
 * disableCacheHandshake are read back by the networked init.
 */
package app.init;

import app.api.result.Result;
import app.config.ConfigListener;
import app.util.core.ErrorReport;
import app.util.core.ValueStore;

import java.util.Map;

/**
 * This class reacts to any incoming config update notifications.
 */
public final class InitSupport implements ConfigListener {

  public static final ValueStore configStore = new ValueStore();
  /**
   * Defaults to false, so the handshake cache is read and written unless remote config turns it
   * on.
   */
  public static final ValueStore.Value disableCacheHandshake =
      configStore.put("internal.subsystems.init.disable_cache_handshake_response", false);

  public static InitListener instance = new NetworkInitImpl();
  public static InitSupport singleton = new InitSupport();

  /**
   * Checks run in order: a NETWORK_UNREACHABLE type wins over any message text, then the message
   * substrings decide, and anything else is ERROR_INTERNAL.
   */
  public static Result toInitResult(ErrorReport error) {
    if (error.type == ErrorReport.ErrorType.NETWORK_UNREACHABLE) {
      return new Result(Result.Status.ERROR_NETWORK_UNREACHABLE, error.message);
    } else if (error.message.contains("Unknown app id")) {
      return new Result(Result.Status.ERROR_INVALID_BUDDY_ID, error.message);
    } else if (error.message.contains("Unknown API Key")) {
      return new Result(Result.Status.ERROR_INVALID_API_KEY, error.message);
    } else {
      return new Result(Result.Status.ERROR_INTERNAL, error.message);
    }
  }

  @Override
  public void onConfigUpdated(Map<String, Object> map) {
    configStore.updateAll(map);
  }
}
