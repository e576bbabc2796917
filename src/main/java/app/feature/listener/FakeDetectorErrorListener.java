/*
 * Volley error listener for the FakeDetector screen. It only prints the error's stack trace, and
 * it does not keep the detector passed in.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.FakeDetector;

public class FakeDetectorErrorListener implements com.android.volley.Response.ErrorListener {
    public FakeDetectorErrorListener(FakeDetector fakeDetector) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
    }
}
