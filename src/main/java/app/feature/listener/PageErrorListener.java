/*
 * Volley error listener that only prints the failure's stack trace; the activity argument is not
 * kept.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class PageErrorListener implements com.android.volley.Response.ErrorListener {
    public PageErrorListener(FeatureActivity activity) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
    }
}
