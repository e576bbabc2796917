package app.listeners;

import com.selvibex.maduraikavalan.main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the complaint count returned by the server.
 */
public class ComplaintCountCallback implements c.a.b.s.b_2 {
    public final MainActivity activity;

    public ComplaintCountCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void a(Object response) {
        JSONObject jSONObject = (JSONObject) response;
        try {
            // Any success value other than "true", in any letter case, shows 0. A JSON error
            // leaves the previous text.
            if (jSONObject.getString("success").equalsIgnoreCase("true")) {
                activity.notificationCount.setText(jSONObject.getString("count"));
            } else {
                activity.notificationCount.setText("0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
