package app.listeners;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.TheftVehileActivity;

import org.json.JSONObject;

/**
 * Shows a found or not-found dialog for a vehicle search response.
 */
public class VehicleSearchResponseHandler implements c.a.b.s.b_2 {
    public final TheftVehileActivity activity;

    public VehicleSearchResponseHandler(TheftVehileActivity vehicleItemActivity) {
        this.activity = vehicleItemActivity;
    }

    @Override
    public void a(Object obj) {
        JSONObject response = (JSONObject) obj;
        try {
            b.a.a.m.a_2 builder;
            // Any "success" other than "true" (case-insensitive) shows not found. A missing key
            // throws, so no dialog appears.
            if (response.getString("success").equalsIgnoreCase("true")) {
                builder = new b.a.a.m.a_2(this.activity.context);
                // title
                builder.a.f = "Result";
                // message
                builder.a.h = this.activity.getResources().getString(R.string.theftvechilefound);
                builder.a(android.R.string.yes, null);
                // icon
                builder.a.c = android.R.drawable.ic_dialog_alert;
            } else {
                builder = new b.a.a.m.a_2(this.activity.context);
                builder.a.f = "Result";
                builder.a.h = this.activity.getResources().getString(R.string.vehiclenotfound);
                builder.a(android.R.string.yes, null);
                builder.a.c = android.R.drawable.ic_dialog_alert;
            }
            builder.a().show();
        } catch (Exception e) {
            // Failures are only logged, and the user sees nothing.
            e.printStackTrace();
        }
    }
}
