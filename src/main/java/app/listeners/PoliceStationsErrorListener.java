/*
 * Does nothing on a Volley error, and the constructor does not keep the complaint it is given.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvibex.maduraikavalan.main.FileComplaint;

/**
 * Ignores a failed station list; the form keeps only its prompt entry.
 */
public class PoliceStationsErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }

    public PoliceStationsErrorListener(FileComplaint complaint) {
    }
}
