/*
 * Volley error listener for the ScreenMirror screen that only prints the error's stack trace; the
 * activity passed in is not stored.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;

public class ScreenMirrorErrorListener2 implements com.android.volley.Response.ErrorListener {

    public ScreenMirrorErrorListener2(ScreenMirrorActivity activity) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
    }
}
