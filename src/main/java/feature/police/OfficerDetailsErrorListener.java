/*
 * Error listener for the officer details request; it ignores failures, so the detail views are
 * left as they are.
 */
package feature.police;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OfficerDetailsErrorListener implements Response.ErrorListener {

    public OfficerDetailsErrorListener(OfficerDetailsFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
