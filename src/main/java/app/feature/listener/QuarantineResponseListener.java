/*
 * Handles the quarantine submission reply. When "success" reads "true", it saves the returned
 * "quaid" in default shared preferences and opens QuatCapActivity. For any reply that parses, it
 * then closes the loading dialog and finishes this activity.
 */
package app.feature.listener;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;
import com.selvibex.maduraikavalan.feature.QuatCapActivity;

import app.core.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class QuarantineResponseListener implements com.android.volley.Response.Listener<JSONObject> {

  public final QuarantineActivity activity;

  public QuarantineResponseListener(QuarantineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(JSONObject jsonObject) {
    try {
      if (jsonObject.getString("success").equalsIgnoreCase("true")) {
        // A missing "quaid" throws and jumps to the catch, so no screen opens, the dialog stays up
        // and the activity is not finished.
        String quaid = jsonObject.getString("quaid");
        // Replaces the editor held statically in AppPrefs; apply writes the value in the
        // background.
        AppPrefs.editor = PreferenceManager.getDefaultSharedPreferences(
            activity.context).edit();
        AppPrefs.editor.putString("quaid", quaid);
        AppPrefs.editor.apply();
        Intent intent = new Intent(activity, QuatCapActivity.class);
        activity.startActivity(intent);
      }
      if (activity.loadingDialog.isShowing()) {
        activity.loadingDialog.dismiss();
      }
      // Runs on a "false" reply as well, so the form closes without opening the next screen.
      activity.finish();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
