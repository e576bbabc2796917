/*
 * Click handler that closes the police officers screen by finishing the PoliceOfficers activity it
 * holds.
 */
package app.listeners;

import android.view.View;

import com.selvibex.maduraikavalan.main.PoliceOfficers;

public class PoliceOfficersCloseListener implements View.OnClickListener {

    public final PoliceOfficers activity;

    public PoliceOfficersCloseListener(PoliceOfficers policeOfficers) {
        this.activity = policeOfficers;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
