/*
 * Handles the reply to a support submission: it closes the progress dialog, and if the success
 * flag reads "true" in any letter case, it shows a confirmation toast and finishes the activity.
 * Any other flag, or a reply without "success", leaves the screen open.
 */
package app.support;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.supportmodule.SupportActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportSubmitResponseListener implements Response.Listener<JSONObject> {

    public final SupportActivity activity;

    public SupportSubmitResponseListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject js) {
        Log.e("-->",js+"responce-donar");

        // Dismissed before parsing, so the dialog closes whatever the reply holds, including a
        // malformed one.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        try {

            String success=js.getString("success");

            if (success.equalsIgnoreCase("true")){
                Toast.makeText(activity.context,activity.getResources()
                        .getString(R.string.support_process),Toast.LENGTH_SHORT).show();
                activity.finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
