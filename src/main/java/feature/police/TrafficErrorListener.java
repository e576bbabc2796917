/*
 * Error listener for the traffic list request; it ignores the error, so the list receives no rows.
 */
package feature.police;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TrafficErrorListener implements Response.ErrorListener {

    public TrafficErrorListener(TrafficTabFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
