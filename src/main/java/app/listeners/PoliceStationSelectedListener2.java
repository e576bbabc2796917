/*
 * Spinner handler that stores the police station picked on the complaint screen and marks that a
 * station was chosen.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.FileComplaint;

public class PoliceStationSelectedListener2 implements AdapterView.OnItemSelectedListener {

    public final FileComplaint complaint;

    public PoliceStationSelectedListener2(FileComplaint complaint) {
        this.complaint = complaint;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long id) {
        // postion indexes policeStations, so the list must match the spinner's items in order.
        complaint.policeStation = complaint.policeStations.get(postion);
        // Only a pick other than the EnterPoliceStation placeholder sets policeStationSelected;
        // this handler never sets it back to false.
        if (!complaint.policeStation.equals(complaint.getResources().getString(R.string.EnterPoliceStation))) {
            complaint.policeStationSelected = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // do nothing
    }
}
