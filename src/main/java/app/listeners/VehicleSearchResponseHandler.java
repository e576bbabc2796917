/*
 * Shows the outcome of a vehicle search as an alert dialog on TheftVehileActivity. A success field
 * of "true", in any case, gives the found message, and any other value gives the not-found
 * message. Both dialogs carry a Result title, an alert icon and a yes button whose null listener
 * only closes the dialog.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import com.android.volley.Response;
import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.TheftVehileActivity;

import org.json.JSONObject;

public class VehicleSearchResponseHandler implements Response.Listener<JSONObject> {
    public final TheftVehileActivity activity;

    public VehicleSearchResponseHandler(TheftVehileActivity vehicleItemActivity) {
        this.activity = vehicleItemActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            AlertDialog.Builder builder;
            // A missing success key throws JSONException, which is caught below, so no dialog
            // appears and the stack trace is only printed.
            if (response.getString("success").equalsIgnoreCase("true")) {
                builder = new AlertDialog.Builder(this.activity.context);
                // title
                builder.setTitle("Result");
                // message
                builder.setMessage(this.activity.getResources().getString(R.string.theftvechilefound));
                builder.setPositiveButton(android.R.string.yes, null);
                // icon
                builder.setIcon(android.R.drawable.ic_dialog_alert);
            } else {
                builder = new AlertDialog.Builder(this.activity.context);
                builder.setTitle("Result");
                builder.setMessage(this.activity.getResources().getString(R.string.vehiclenotfound));
                builder.setPositiveButton(android.R.string.yes, null);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
            }
            // The two branches differ only in their message, so one create-and-show call covers
            // both.
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
