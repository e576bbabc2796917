/*
 * Volley error listener for the terms screen that ignores every error. The constructor argument is
 * not stored.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.main.TermsAndConditions;

public class TermsNoOpResponseListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }

    public TermsNoOpResponseListener(TermsAndConditions termsWindow) {
    }
}
