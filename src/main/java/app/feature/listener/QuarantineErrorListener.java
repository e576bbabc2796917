/*
 * Volley error handler for the quarantine form: closes the activity's loading dialog if it is
 * showing, then prints the error. loadingDialog must be set before this runs.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

public class QuarantineErrorListener implements com.android.volley.Response.ErrorListener {

  public final QuarantineActivity activity;

  public QuarantineErrorListener(QuarantineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(com.android.volley.VolleyError error) {
    if (activity.loadingDialog.isShowing()) {
      activity.loadingDialog.dismiss();
    }
    error.printStackTrace();
  }
}
