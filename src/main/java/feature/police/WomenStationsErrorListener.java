/*
 * Error listener for the women's police stations request; it ignores failures, so the list gets no
 * rows.
 */
package feature.police;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class WomenStationsErrorListener implements Response.ErrorListener {

    public WomenStationsErrorListener(WomenStationsTabFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
