package app.voice.api;

import app.util.core.EventTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class that allows specifying extra details about the user
 */
public class UserProperties {
    public Gender gender;
    public int age;
    public Map<String, String> extraProperties;

    public UserProperties(Gender gender, int age, Map<String, String> extraProperties) {
        EventTracker.trackEvent(UserProperties.class.getSimpleName(), "SlangUserProperties");
        this.gender = gender;
        this.age = age;
        // A null map becomes an empty one; a non-null map is kept as given, not copied.
        this.extraProperties = extraProperties == null ? new HashMap<String, String>() : extraProperties;
    }

    /**
     * @return user's gender
     */
    public Gender getGender() {
        EventTracker.trackEvent(UserProperties.class.getSimpleName(), "getGender");
        return gender;
    }

    /**
     * Returns the user properties as a JSON string
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // gender must be non-null and is written by its enum name, such as "MALE".
            json.put("gender", gender.toString());
            json.put("age", age);

            // Extras are written after gender and age, so an extra keyed "gender" or "age"
            // overwrites those values.
            for (String key : extraProperties.keySet()) {
                json.put(key, extraProperties.get(key));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return json.toString();
    }

    /**
     * An enumeration class that specifies the possible genders for a user.
     */
    public enum Gender {
        UNKNOWN, MALE, FEMALE
    }
}
