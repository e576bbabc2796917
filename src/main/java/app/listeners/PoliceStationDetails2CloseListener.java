/*
 * Click handler that closes the second police station details screen by finishing the
 * PoliceStationDetailsActivity2 it was built with.
 */
package app.listeners;

import android.view.View;

import com.selvibex.maduraikavalan.main.PoliceStationDetailsActivity2;

public class PoliceStationDetails2CloseListener implements View.OnClickListener {

    public final PoliceStationDetailsActivity2 activity;

    public PoliceStationDetails2CloseListener(PoliceStationDetailsActivity2 policeStationDetailsActivity2) {
        this.activity = policeStationDetailsActivity2;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
