/*
 * Volley error handler that dismisses the complaint screen's loading dialog, so a failed request
 * does not leave the progress dialog showing.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.main.FileComplaint;

public class ComplaintErrorListener implements Response.ErrorListener {

    public final FileComplaint complaint;

    public ComplaintErrorListener(FileComplaint complaint) {
        this.complaint = complaint;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        complaint.loadingDialog.dismiss();
    }
}
