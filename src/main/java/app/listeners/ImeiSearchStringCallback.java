package app.listeners;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.IMEIActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a result dialog for an IMEI lookup whose response arrives as a String.
 */
public class ImeiSearchStringCallback implements c.a.b.s.b_2 {

    public final IMEIActivity activity;

    public ImeiSearchStringCallback(IMEIActivity iMEIActivity) {
        this.activity = iMEIActivity;
    }

    @Override
    public void a(Object response) {
        try {
            // A ClassCastException occurs if the response is not a String, and only JSONException
            // is caught.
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
