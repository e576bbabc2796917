/*
 * Records the police station chosen on the locked-house form, taken from policeStations by spinner
 * index. It sets the form's connected flag once a station other than the placeholder is picked.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.LockedHouse;

public class PoliceStationSelectedListener implements AdapterView.OnItemSelectedListener {
    public final LockedHouse house;

    public PoliceStationSelectedListener(LockedHouse house) {
        this.house = house;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
        this.house.policeStation = this.house.policeStations.get(index);
        // connected is only ever set to true here, so choosing the placeholder again later does
        // not clear it.
        if (!this.house.policeStation.equals(this.house.getResources().getString(R.string.EnterPoliceStation))) {
            this.house.connected = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
