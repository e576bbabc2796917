/*
 * Click handler that closes the police station details screen by finishing the
 * PoliceStationDeatilsActivity it was built with.
 */
package app.listeners;

import android.view.View;

import com.selvibex.maduraikavalan.main.PoliceStationDeatilsActivity;

public class PoliceStationDetailsCloseListener implements View.OnClickListener {

    public final PoliceStationDeatilsActivity activity;

    public PoliceStationDetailsCloseListener(PoliceStationDeatilsActivity policeStationDeatilsActivity) {
        this.activity = policeStationDeatilsActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
