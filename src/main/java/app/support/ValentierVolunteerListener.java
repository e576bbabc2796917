/*
 * Handles the reply to volunteer registration. It closes the loading dialog and, when the success
 * flag reads "true" in any letter case, stores the returned volunteer id under the "volunteer"
 * preference, confirms with a toast, swaps the registration layout for the main one and starts
 * both list loads. Any other flag leaves the registration form on screen.
 */
package app.support;

import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.selvibex.maduraikavalan.supportmodule.ValentierActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppPrefs;
import app.core.FormUtils;

public class ValentierVolunteerListener implements Response.Listener<JSONObject> {


    public final ValentierActivity activity;

    public ValentierVolunteerListener(ValentierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.e("-->",response+"responce-volunteer");
        // Cancelled before parsing, so the dialog closes even when the reply is malformed.
        if (activity.loadingDialog.isShowing()){
            activity.loadingDialog.cancel();
        }

        try {

            String success=response.getString("success");

            if (success.equalsIgnoreCase("true")){
                String id = FormUtils.optString(response,"volunteerid");
                // The default shared preferences are updated through the shared AppPrefs.editor
                // field, and apply() writes to disk in the background, so the value is visible to
                // reads at once.
                AppPrefs.editor = PreferenceManager.getDefaultSharedPreferences(activity.context).edit();
                AppPrefs.editor.putString("volunteer", id);
                AppPrefs.editor.apply();
                Toast.makeText(activity.context,"Now You are Volunteer",
                        Toast.LENGTH_SHORT).show();
                // Hiding the form before showing the main layout leaves only the main layout
                // visible.
                activity.registerLayout.setVisibility(View.GONE);
                activity.mainLayout.setVisibility(View.VISIBLE);
                // onCreate loads the lists only for a registered volunteer, so load them now.
                activity.loadReceivers(1);
                activity.loadDonors(1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
