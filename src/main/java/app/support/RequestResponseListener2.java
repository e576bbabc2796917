/*
 * Handles the server's JSON reply to a RequestActivity submission. It closes the progress dialog,
 * then shows the request_process message and finishes the activity when the "success" value is
 * "true".
 */
package app.support;

import android.util.Log;
import android.widget.Toast;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.supportmodule.RequestActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response.Listener;

public class RequestResponseListener2 implements Listener<JSONObject> {
    public final RequestActivity activity;

    public RequestResponseListener2(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The dialog is dismissed first, so it closes whatever the reply contains, even if parsing
        // fails.
        if(activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        Log.e("-->", "response-receiver"+response);

        String success = null;
        try {
            // getString throws JSONException when "success" is missing, and the catch below
            // handles it, leaving the screen open with no message.
            success = response.getString("success");
            // The match ignores case, so "TRUE" also counts; any other value, such as "false",
            // leaves the activity open silently.
            if (success.equalsIgnoreCase("true")) {

                Toast.makeText(activity.context, activity.getResources().getString(R.string.request_process), Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
