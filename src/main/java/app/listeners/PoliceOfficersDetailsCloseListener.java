/*
 * Click handler that closes the officer details screen by finishing the PoliceOfficers_details
 * activity passed to its constructor.
 */
package app.listeners;

import android.view.View;

import com.selvibex.maduraikavalan.main.PoliceOfficers_details;

public class PoliceOfficersDetailsCloseListener implements View.OnClickListener {

    public final PoliceOfficers_details activity;

    public PoliceOfficersDetailsCloseListener(PoliceOfficers_details policeOfficers_details) {
        this.activity = policeOfficers_details;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
