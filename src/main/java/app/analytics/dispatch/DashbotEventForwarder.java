/*
 * Sends the event types listed in forwardedEvents to Dashbot as background DashbotTask jobs. Each
 * event is mapped to an intent name, an utterance and an optional JSON entity list. The event name
 * and a fixed greeting are the defaults when a case does not override them. Nothing is sent when
 * the SDK config or its Dashbot API key is missing or empty.
 */
package app.analytics.dispatch;

import app.network.tasks.DashbotTask;
import app.network.tasks.NetworkRequestProcessor;
import app.voice.api.SdkConfig;
import e.a.a.runtime.UserContext;
import app.util.core.ThreadPools;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Forwards selected analytics events to a background Dashbot task. */
public class DashbotEventForwarder implements EventListener {
  public static Set<EventType> forwardedEvents = new ForwardedEventSet();

  public DashbotEventForwarder() {}

  @Override
  public final void onEvent(EventType eventType, Map<String, String> eventAttributes) {

    if(!forwardedEvents.contains(eventType))
      return;

    String utterance = "Hello Orbit";
    String intentName = eventType.eventName;
    String intentEntities = null;

    SdkConfig config = UserContext.instance.config;
    if (config == null
        || config.getDashbotApiKey() == null
        || config.getDashbotApiKey().isEmpty()) {
      return;
    }

    switch (eventType) {
      // Entities arrive as a JSON object string, and each key/value pair becomes a name/value
      // object. For example, {"size":"large"} gives [{"name":"size","value":"large"}].
      case INTENT_FULFILLED:
        intentName = eventAttributes.get("intent_name");
        utterance = eventAttributes.get("intent_utterance");
        String entities = eventAttributes.get("intent_entities");
        if(entities != null) {
          JSONArray intentEntitiesJson = new JSONArray();
          try {
            JSONObject objString = new JSONObject(entities);

            for (Iterator<String> iter = objString.keys(); iter.hasNext();) {
              final String key = iter.next();
              final String val = objString.getString(key);
              JSONObject entityObject = new JSONObject();
              entityObject.put("name", key);
              entityObject.put("value", val);
              intentEntitiesJson.put(entityObject);
            }
          } catch (JSONException ignored) {}
          intentEntities = intentEntitiesJson.toString();
        }
        break;
      case INTENT_UTTERANCE_TEXT:
        utterance = eventAttributes.get("utterance");
        break;
      case INTENT_INVALID_UTTERANCE:
        utterance = eventAttributes.get("intent_utterance");
        intentName = "NotHandled";
        break;
      case ACTION_FAILURE:
        utterance = eventAttributes.get("intent_utterance");
        // Prefixes the event name with the intent. For example, intent "order" gives
        // "order.client.action.failure"; a missing intent_name yields the text "null".
        intentName = eventAttributes.get("intent_name") + "." + intentName;
        break;
      case ACTION_SUCCESSFUL:
        utterance = eventAttributes.get("intent_utterance");
        intentName = eventAttributes.get("intent_name") + "." + intentName;
        break;
      case USER_LOCALE_CHANGE:
        utterance = "locale changed";
        intentName = eventType.eventName;
        // the language value is quoted and escaped so it cannot break the JSON
        intentEntities =
            "[{ \"name\":\"language\", \"value\":"
                + JSONObject.quote(String.valueOf(eventAttributes.get("language")))
                + "}]";
        break;
    }

    NetworkRequestProcessor requestProcessor = NetworkRequestProcessor.INSTANCE;
    String apiKey = config.getDashbotApiKey();

    // The task runs off the calling thread and also receives the raw attribute map.
    DashbotTask dashbotTask =
        new DashbotTask(
            requestProcessor, "incoming", apiKey, intentName, utterance, intentEntities, eventAttributes);
    ThreadPools.submitBackground(dashbotTask);
  }
}
