package app.listeners;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.IMEIActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a result dialog for an IMEI lookup.
 */
public class ImeiSearchCallback implements c.a.b.s.b_2 {

    public final IMEIActivity activity;

    public ImeiSearchCallback(IMEIActivity iMEIActivity) {
        this.activity = iMEIActivity;
    }

    @Override
    public void a(Object response) {
        try {
            // The response must be a String. It is parsed here, not received as JSON.
            JSONObject jSONObject = new JSONObject((String) response);
            b.a.a.m.a_2 buider;
            // Only "Found", in any case, is a hit. Every other message shows not found.
            if (jSONObject.getString("message").equalsIgnoreCase("Found")) {
                buider = new b.a.a.m.a_2(activity.context);
                buider.a.f = activity.getResources().getString(R.string.Result);
                buider.a.h = activity.getResources().getString(R.string.imei_found);
                buider.a(android.R.string.yes, null);
                buider.a.c = 17301543;
            } else {
                buider = new b.a.a.m.a_2(activity.context);
                buider.a.f = activity.getResources().getString(R.string.Result);
                buider.a.h = activity.getResources().getString(R.string.IMEInotfound);
                buider.a(android.R.string.yes, null);
                buider.a.c = 17301543;
            }
            buider.a().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
