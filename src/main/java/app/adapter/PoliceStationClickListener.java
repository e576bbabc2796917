/*
 * Starts PoliceStationDeatilsActivity for a tapped ThalukaRecord. The thaluka field goes under
 * name, phone under of_name, and status under of_cug.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.ThalukaRecord;

import com.selvibex.maduraikavalan.main.PoliceStationDeatilsActivity;

public class PoliceStationClickListener implements View.OnClickListener {

    public final ThalukaRecord station;
    public final PoliceStationAdapter adapter;

    public PoliceStationClickListener(PoliceStationAdapter adapter, ThalukaRecord station)
    {
        this.adapter = adapter;
        this.station = station;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PoliceStationDeatilsActivity.class);
        intent.putExtra("name", station.thaluka);
        // The range and of_no extras are added only when the field is non-empty, so the activity
        // finds them absent rather than empty. Calling equals on a null area or details throws
        // NullPointerException here.
        if (!station.area.equals("")){
            intent.putExtra("range",station.area);
        }

        if (!station.details.equals("")){
            intent.putExtra("of_no",station.details);
        }
        intent.putExtra("of_name",station.phone);
        intent.putExtra("of_cug",station.status);
        adapter.context.startActivity(intent);
    }
}
