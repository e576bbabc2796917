/*
 * Error listener for the police stations request; it does nothing, so a failure adds no rows to
 * the list.
 */
package feature.police;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StationsErrorListener implements Response.ErrorListener {
    public StationsErrorListener(StationsTabFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
