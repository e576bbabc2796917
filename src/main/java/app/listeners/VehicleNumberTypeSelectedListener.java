/*
 * Reacts to the vehicle number-type spinner. It stores the chosen type label and hides the input
 * row for the placeholder, showing it for any other entry. For the registernumber, chasenumber or
 * enginenumber entries, it also sets the search hint and the request key in typeNumber.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.TheftVehileActivity;

public class VehicleNumberTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final TheftVehileActivity activity;

    public VehicleNumberTypeSelectedListener(TheftVehileActivity vehicleItemActivity) {
        this.activity = vehicleItemActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
        // The index follows type order, so the spinner must be built from that same array.
        activity.numberTypeId = this.activity.type[index];
        // The placeholder is matched against a localized resource string, so type must be filled
        // from the same resources.
        if (this.activity.getResources().getString(R.string.Selectthenumbertype).equals(this.activity.numberTypeId)) {
            this.activity.linearLay.setVisibility(View.GONE);
        } else {
            this.activity.linearLay.setVisibility(View.VISIBLE);
        }
        // typeNumber gets a fixed key per choice. It keeps its previous value when the
        // placeholder is chosen.
        if (this.activity.getResources().getString(R.string.registernumber).equals(this.activity.numberTypeId)) {
            // Registration numbers get a fixed sample-format hint instead of a resource string.
            this.activity.searchVehicle.setHint("TN 00 AA 0000");
            this.activity.typeNumber = "registernumber";
        } else if (this.activity.getResources().getString(R.string.chasenumber).equals(this.activity.numberTypeId)) {
            this.activity.searchVehicle.setHint(this.activity.getResources().getString(R.string.Enterthechasenumber));
            this.activity.typeNumber = "chasenumber";
        } else if (this.activity.getResources().getString(R.string.enginenumber).equals(this.activity.numberTypeId)) {
            this.activity.searchVehicle.setHint(this.activity.getResources().getString(R.string.Entertheenginenumber));
            this.activity.typeNumber = "enginenumber";
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
