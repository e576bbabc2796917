/*
 * Volley string-response handler for an IMEI lookup: it parses the body as JSON and shows a result
 * dialog telling whether the IMEI was found.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import com.android.volley.Response;
import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.IMEIActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ImeiSearchCallback implements Response.Listener<String> {

    public final IMEIActivity activity;

    public ImeiSearchCallback(IMEIActivity iMEIActivity) {
        this.activity = iMEIActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            AlertDialog.Builder buider;
            // Only a "message" equal to "Found" in any letter case counts as a hit; every other
            // value shows the not-found text.
            if (jSONObject.getString("message").equalsIgnoreCase("Found")) {
                buider = new AlertDialog.Builder(activity.context);
                buider.setTitle(activity.getResources().getString(R.string.Result));
                buider.setMessage(activity.getResources().getString(R.string.imei_found));
                // The positive button has no listener, so tapping it only closes the dialog.
                buider.setPositiveButton(android.R.string.yes, null);
                buider.setIcon(17301543);
            } else {
                buider = new AlertDialog.Builder(activity.context);
                buider.setTitle(activity.getResources().getString(R.string.Result));
                buider.setMessage(activity.getResources().getString(R.string.IMEInotfound));
                buider.setPositiveButton(android.R.string.yes, null);
                buider.setIcon(17301543);
            }
            buider.create().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
