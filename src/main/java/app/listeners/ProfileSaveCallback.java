/*
 * Volley success handler for saving the profile: on success it shows a confirmation toast and
 * closes the profile screen.
 */
package app.listeners;

import android.widget.Toast;
import com.android.volley.Response;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.ProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSaveCallback implements Response.Listener<JSONObject> {

    public final ProfileActivity activity;

    public ProfileSaveCallback(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        try {
            // Success means "error" equals "false" in any case; any other value leaves the screen
            // open with no message, and a missing key is only printed.
            if (jSONObject.getString("error").equalsIgnoreCase("false")) {
                Toast.makeText(activity, activity.getResources().getString(R.string.SavedSuccessfully), Toast.LENGTH_LONG).show();
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
