package app.voice.api;

import app.util.core.EventTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds optional properties of the client app.
 */
public class AppProperties {

    /**
     * The values are passed to JSONObject.put in toString, so they should be types org.json can
     * serialize.
     */
    public Map<String, Object> properties;

    /**
     * Constructor which creates an empty properties map
     */
    public AppProperties() {
        EventTracker.trackEvent(AppProperties.class.getSimpleName(), "SlangAppProperties");
        properties = new HashMap<>();
    }

    /**
     * @param key property key
     * @return whether the property is present
     */
    public boolean hasProperty(String key) {
        EventTracker.trackEvent(AppProperties.class.getSimpleName(), "contains");
        return properties.containsKey(key);
    }

    /**
     * Returns the app properties as a JSON string
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();

        try {
            for (String key : properties.keySet()) {
                json.put(key, properties.get(key));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return json.toString();
    }
}
