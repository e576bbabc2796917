/*
 * Posts one conversation event as JSON to the Dashbot tracker URL from NetworkConfig, with the
 * event type and API key added as query parameters. The body carries the text, the session id as
 * userId, the intent name, optional parsed inputs and optional platform data. Failures are only
 * logged, and nothing is reported back to a caller.
 */
package app.network.tasks;

import app.voice.api.SdkException;
import app.network2.NetworkConfig;
import b.t.SharedHelpers;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.logging.Logger;

public final class DashbotTask implements Runnable {
    public final String intent;
    public final String apiKey;
    public final String intentName;
    public final String text;
    public final String inputs;
    public final Map platformData;

    public DashbotTask(final NetworkRequestProcessor processor, final String intent, final String apiKey, final String intentName, final String text, final String inputs, final Map platformData) {
      this.intent = intent;
      this.apiKey = apiKey;
      this.intentName = intentName;
      this.text = text;
      this.inputs = inputs;
      this.platformData = platformData;
    }

    @Override
    public void run() {
      try {
        // The configured URL already holds a query string, so both added parameters start with an
        // ampersand.
        final String dashbotUrl = (String) NetworkConfig.dashbotUrl.value
                                  + "&type=" + intent
                                  + "&apiKey=" + apiKey;
        URL url = new URL(dashbotUrl);
        JSONObject jsonIntent = new JSONObject();
        jsonIntent.put("name", intentName);
        JSONObject json = new JSONObject();
        json.put("text", text);
        json.put("userId", SharedHelpers.sessionId());
        json.put("intent", jsonIntent);
        // inputs must be JSON array text. A null or empty string leaves the inputs key out.
        // Malformed text throws JSONException, which ends the run before the post.
        if (inputs != null && !inputs.isEmpty()) {
          JSONArray jsonInputs = new JSONArray(inputs);
          json.put("inputs", jsonInputs);
        }
        final JSONObject jsonPlatformData = NetworkRequestProcessor.mapToJson(platformData);
        // If mapToJson returns null, the platformJson key is left out of the body.
        if (jsonPlatformData != null) {
          json.put("platformJson", jsonPlatformData);
        }
        NetworkRequestProcessor.postJson(url, json);
      } catch (IOException | JSONException | NullPointerException e) {
        Logger.error("NetworkRequestProcessor", "Error while sending analytics to Dashbot:" + e.getMessage(), null);
      }
    }
}
