/*
 * Holds network endpoints, keys and timeouts as named entries in one static ValueStore and builds
 * request URLs from their current values. The helpers read the store on every call, so updates
 * applied through onConfigUpdated affect later URLs and timeouts. serverBaseUrl and entitiesUrl
 * also embed the API key from UserContext.
 */
package app.network2;

import e.a.a.runtime.UserContext;
import app.config.ConfigListener;
import app.util.core.ValueStore;

import java.util.Locale;
import java.util.Map;

public final class NetworkConfig implements ConfigListener {

  public static final NetworkConfig INSTANCE = new NetworkConfig();

  /**
   * Declared before every entry because static fields initialize in text order and each put needs
   * the store.
   */
  public static final ValueStore store = new ValueStore();

  public static final ValueStore.Value remoteConfigUrl =
      store.put("internal.common.io.remote_config_url",
          "https://config.voice-sdk.example/getConfig");

  public static final ValueStore.Value clientKey =
      store.put("internal.common.io.client_key", "YOUR_CLIENT_KEY");
  public static final ValueStore.Value serverKey =
      store.put("internal.common.io.server_key", "YOUR_SERVER_KEY");

  // Speech:infer Configuration

  public static final ValueStore.Value serverProtocol =
      store.put("internal.common.io.server_protocol", "https");
  public static final ValueStore.Value serverHost =
      store.put("internal.common.io.server_host", "infer.voice-sdk.example");
  /**
   * The port and timeouts are stored as Integers and read back with asInt.
   */
  public static final ValueStore.Value serverPort = store.put("internal.common.io.server_port", 443);
  public static final ValueStore.Value serverVersion =
      store.put("internal.common.io.server_version", "v1.1");

  /**
   * Value in milliseconds, per serverTimeoutMs; the analytics default of 30000 is five times this
   * 6000.
   */
  public static final ValueStore.Value serverTimeout =
      store.put("internal.common.io.server_timeout", 6000);

  // Analytics Configuration

  public static final ValueStore.Value analyticsServerTimeout =
      store.put("internal.common.io.analytics.server_timeout", 30000);

  public static final ValueStore.Value analyticsServerHost =
      store.put("internal.common.io.analytics_server_host", "analytics.voice-sdk.example");

  public static final ValueStore.Value analyticsServerVersion =
      store.put("internal.common.io.analytics_server_version", "v1");

  // ASR Configuration

  public static final ValueStore.Value asrServerHost =
      store.put("internal.common.io.asr_server_host", "speech.voice-sdk.example");

  public static final ValueStore.Value asrServerVersion =
      store.put("internal.common.io.asr_server_version", "v1");

  // TTS Configuration

  public static final ValueStore.Value ttsServerHost =
      store.put("internal.common.io.tts_server_host", "tts.voice-sdk.example");

  public static final ValueStore.Value ttsServerVersion =
      store.put("internal.common.io.tts_server_version", "v1");

  //Dashbot Configuration
  public static final ValueStore.Value dashbotUrl =
      store.put("internal.common.io.dashbot_url",
          "https://tracker.dashbot.io/track?platform=universal&v=10.4.2-rest");

  public static String serverBaseUrl() {
    final String hostValue = (String) serverHost.value;
    final String protocolValue = (String) serverProtocol.value;
    final String versionValue = (String) serverVersion.value;

    return String.format(Locale.ENGLISH, "%s://%s:%d/%s/applications/%s/", protocolValue,
        hostValue, serverPort.asInt(), versionValue, UserContext.instance.apiKey);
  }

  public static String envQuery() {
    // Returns only the query part, starting with ?, built from the environment's toString.
    return "?env=" + UserContext.instance.environment.toString();
  }

  public static String asrUrl() {
    // The ASR URL uses a secure websocket and, unlike serverBaseUrl, includes neither a port nor
    // the API key.
    return String.format(Locale.ENGLISH, "wss://%s/%s/transcribe",
        (String) asrServerHost.value, (String) asrServerVersion.value);
  }

  public static String entitiesUrl(String intentName, String entityName) {
    // No separator is added because the base URL ends in a slash. For example, intent order and
    // entity size give .../applications/abc/intents/order/entities/size/.
    return String.format(Locale.ENGLISH, "%sintents/%s/entities/%s/",
        serverBaseUrl(), intentName, entityName);
  }

  public static String ttsUrl() {
    // The protocol here is fixed to https and is not read from serverProtocol.
    return String.format(Locale.ENGLISH, "https://%s/%s/applications",
        (String) ttsServerHost.value, (String) ttsServerVersion.value);
  }

  public static int serverTimeoutMs() {
    return serverTimeout.asInt();
  }

  public static int analyticsTimeoutMs() {
    return analyticsServerTimeout.asInt();
  }

  @Override
  public void onConfigUpdated(Map<String, Object> updates) {
    store.updateAll(updates);
  }
}
