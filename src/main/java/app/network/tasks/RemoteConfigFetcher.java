/*
 * Posts the client key, a fixed prod mode and the app id as JSON to the remote config URL. The
 * reply is parsed into a map and passed to the context's remote config listener as a
 * NetworkInitImpl. On an I/O, JSON or null-pointer failure, it logs the error and calls
 * onRemoteConfigError instead.
 */
package app.network.tasks;

import e.a.a.runtime.UserContext;
import app.network2.NetworkConfig;
import app.init.NetworkInitImpl;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import app.logging.Logger;

public final class RemoteConfigFetcher implements Runnable {

  public final RequestContext context;

  public RemoteConfigFetcher(final NetworkRequestProcessor processor,
      final RequestContext context) {
    this.context = context;
  }

  @Override
  public void run() {
    // Assigned only on the success path; the catch block never reads it.
    final Map<String, Object> parsed;

    try {
      final String configUrl = (String) NetworkConfig.remoteConfigUrl.value;
      URL url = new URL(configUrl);

      final JSONObject json = new JSONObject();
      final String clientKey = (String) NetworkConfig.clientKey.value;
      json.put("key", clientKey);
      json.put("mode", "prod");
      // This is UserContext.apiKey, the same value the handshake sends as its app id.
      json.put("app_id", UserContext.instance.apiKey);

      JSONObject response = NetworkRequestProcessor.postJson(url, json);
      // context.remoteConfigListener must be a NetworkInitImpl. Any other RequestMarker throws
      // ClassCastException, which the catch does not cover.
      parsed = NetworkRequestProcessor.parseRemoteConfig(response);
      ((NetworkInitImpl) context.remoteConfigListener).onRemoteConfigReceived(parsed);
    } catch (IOException | JSONException | NullPointerException e) {
      Logger.error("NetworkRequestProcessor", "Error while fetching remote config. Using local defaults", null);
      ((NetworkInitImpl) context.remoteConfigListener).onRemoteConfigError(e);
    }
  }

}
