/*
 * Volley error listener that reacts to a failed request only by printing the error's stack trace.
 */
package app.feature.listener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.feature.FakeDetector;

// Error listener for Volley request
public class ErrorPrinter implements Response.ErrorListener {

    public ErrorPrinter(FakeDetector detector) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No retry or user message follows; the failure is only logged.
        error.printStackTrace();
    }
}
