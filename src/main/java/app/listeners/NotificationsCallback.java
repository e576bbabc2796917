/*
 * Volley success handler that loads notifications: when "success" is "true", each element of
 * "data" becomes an AreaRecord appended to the activity's notifications, and the adapter is
 * refreshed after each append.
 */
package app.listeners;

import com.selvibex.maduraikavalan.main.NotificationActivity;

import app.model.AreaRecord;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsCallback implements Response.Listener<JSONObject> {

    public final NotificationActivity activity;

    public NotificationsCallback(NotificationActivity notificationActivity) {
        activity = notificationActivity;
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        try {
            // Any other "success" value, in any case, adds nothing and leaves the list as it was.
            if (jSONObject.getString("success").equalsIgnoreCase("true")) {
                JSONArray jsonArray = jSONObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jSONObject2 = jsonArray.getJSONObject(i);
                    // All six keys are required; a missing one throws, stops the loop and keeps
                    // the records already added.
                    AreaRecord areaRecord = new AreaRecord(jSONObject2.getString("id"), jSONObject2.getString("type"), jSONObject2.getString("data1"), jSONObject2.getString("data2"), jSONObject2.getString("comment"), jSONObject2.getString("date"));
                    activity.notifications.add(areaRecord);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
