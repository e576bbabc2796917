/*
 * Volley success handler that puts the complaint count from a JSON response into the main screen's
 * NT text view.
 */
package app.listeners;

import com.android.volley.Response;
import com.selvibex.maduraikavalan.main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintCountCallback implements Response.Listener<JSONObject> {
    public final MainActivity activity;

    public ComplaintCountCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        try {
            // A "success" of "true" in any case shows "count"; any other value shows 0, and a
            // missing key is only printed, leaving NT as it was.
            if (jSONObject.getString("success").equalsIgnoreCase("true")) {
                activity.NT.setText(jSONObject.getString("count"));
            } else {
                activity.NT.setText("0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
