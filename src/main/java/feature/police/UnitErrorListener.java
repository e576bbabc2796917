/*
 * Error listener for the units request; it ignores the error, so no rows are added.
 */
package feature.police;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UnitErrorListener implements Response.ErrorListener {

    public UnitErrorListener(UnitsTabFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
