/*
 * Volley success handler for a complaint submission: it shows the server's "message" as a long
 * toast, clears the form on success and dismisses the loading dialog either way.
 */
package app.listeners;

import android.widget.Toast;
import com.android.volley.Response;

import com.selvibex.maduraikavalan.main.FileComplaint;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintSubmitCallback implements Response.Listener<JSONObject> {

    public final FileComplaint complaint;

    public ComplaintSubmitCallback(FileComplaint complaint) {
        this.complaint = complaint;
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        try {
            if (jSONObject.getString("success").equalsIgnoreCase("true")) {
                Toast.makeText(complaint, jSONObject.getString("message"), Toast.LENGTH_LONG).show();
                // validator.clearEditTexts(rootView) runs only on success, before the dialog is closed.
                complaint.validator.clearEditTexts(complaint.rootView);
                complaint.loadingDialog.dismiss();
            } else {
                // Any "success" other than "true" shows the message but keeps the entered text in
                // the form.
                Toast.makeText(complaint, jSONObject.getString("message"), Toast.LENGTH_LONG).show();
                complaint.loadingDialog.dismiss();
            }
        } catch (JSONException e) {
            // A missing "success" or "message" key jumps here before dismiss() runs, so the
            // loading dialog stays as it was.
            e.printStackTrace();
        }
    }
}
