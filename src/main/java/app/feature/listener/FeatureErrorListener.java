/*
 * Volley error handler for the feature screen that only prints the error's stack trace; the
 * activity argument is not kept.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class FeatureErrorListener implements com.android.volley.Response.ErrorListener {

  public FeatureErrorListener(FeatureActivity activity) {

  }

  @Override
  public void onErrorResponse(com.android.volley.VolleyError error) {
    error.printStackTrace();
  }
}
