/*
 * Error listener for the officers list request; it ignores failures, so that request adds no rows.
 */
package feature.police;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OfficersErrorListener implements Response.ErrorListener {
    public OfficersErrorListener(OfficersTabFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
