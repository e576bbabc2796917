/*
 * Click handler that closes the police station contacts screen by finishing the
 * PoliceStationContacts activity passed to it.
 */
package app.listeners;

import android.view.View;

import com.selvibex.maduraikavalan.main.PoliceStationContacts;

public class PoliceStationContactsCloseListener implements View.OnClickListener {

    public final PoliceStationContacts activity;

    public PoliceStationContactsCloseListener(PoliceStationContacts policeStationContacts) {
        this.activity = policeStationContacts;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
