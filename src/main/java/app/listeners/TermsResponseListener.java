/*
 * Joins the terms reply into one block of text and puts it in the screen's termsText view.
 */
package app.listeners;

import com.android.volley.Response;
import com.selvibex.maduraikavalan.main.TermsAndConditions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the terms the portal returns: the "terms" of each data item, one paragraph each.
 */
public class TermsResponseListener implements Response.Listener<JSONObject> {
    public final TermsAndConditions terms;

    public TermsResponseListener(TermsAndConditions terms) {
        this.terms = terms;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // getString turns a boolean true into "true", so both true and "TRUE" pass; any other
            // value leaves the view as it was.
            if (response.getString("success").equalsIgnoreCase("true")) {
                JSONArray data = response.getJSONArray("data");
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < data.length(); i++) {
                    if (i > 0) {
                        text.append("\n\n");
                    }
                    text.append(data.getJSONObject(i).getString("terms"));
                }
                // Set only after the whole loop, so a JSONException on any item leaves the view
                // untouched; two items "A" and "B" show as "A\n\nB".
                terms.termsText.setText(text.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
