/*
 * Volley success handler that fills the emergency contacts list: each entry of the response's
 * "data" array becomes a Contact added to the activity's contacts.
 */
package app.listeners;

import com.selvibex.maduraikavalan.main.EmergencyContactActivity;

import app.model.Contact;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmergencyContactsCallback implements Response.Listener<JSONObject> {

    public final EmergencyContactActivity activity;

    public EmergencyContactsCallback(EmergencyContactActivity emergencyContactActivity) {
        activity = emergencyContactActivity;
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        try {
            JSONArray jsonArray = jSONObject.getJSONArray("data");
            // The adapter is notified after each append; an empty array adds nothing and never
            // notifies.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jSONObject2 = jsonArray.getJSONObject(i);
                // activity.contact ends up holding the last Contact added.
                activity.contact = new Contact(jSONObject2.getString("service"), jSONObject2.getString("mobileno"));
                activity.contacts.add(activity.contact);
                activity.contactsAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // A malformed entry stops the loop there, so contacts added before it stay in the
            // list.
            e.printStackTrace();
        }
    }
}
