/*
 * Volley error handler for the complaint screen that ignores every error; the constructor argument
 * is not stored.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.main.FileComplaint;

public class ComplaintEmptyErrorListener implements Response.ErrorListener {

    public ComplaintEmptyErrorListener(FileComplaint complaint) {
        // do nothing
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
