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
        // The index follows spinnerItems order, so the spinner must be built from that same array.
        activity.selectedType = this.activity.spinnerItems[index];
        // The placeholder entry hides the input row and any other entry shows it. 8 is View.GONE
        // and 0 is View.VISIBLE.
        if (this.activity.getResources().getString(R.string.Selectthenumbertype).equals(this.activity.selectedType)) {
            this.activity.linearLayout.setVisibility(8);
        } else {
            this.activity.linearLayout.setVisibility(0);
        }
        // vehicleType gets a fixed key per choice. It keeps its previous value when the
        // placeholder is chosen.
        if (this.activity.getResources().getString(R.string.registernumber).equals(this.activity.selectedType)) {
            this.activity.searchField.setHint("TN 00 AA 0000");
            this.activity.vehicleType = "registernumber";
        } else if (this.activity.getResources().getString(R.string.chasenumber).equals(this.activity.selectedType)) {
            this.activity.searchField.setHint(this.activity.getResources().getString(R.string.Enterthechasenumber));
            this.activity.vehicleType = "chasenumber";
        } else if (this.activity.getResources().getString(R.string.enginenumber).equals(this.activity.selectedType)) {
            this.activity.searchField.setHint(this.activity.getResources().getString(R.string.Entertheenginenumber));
            this.activity.vehicleType = "enginenumber";
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
