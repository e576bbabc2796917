/*
 * Starts PoliceStationDetailsActivity2 for a tapped RequestRecord. It maps name to name, area to
 * range, thaluka to st_no, details to ph_no, phone to of_name, and status to st_of_no. Every extra
 * is added without checks, even when empty or null, unlike PoliceStationClickListener.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.RequestRecord;

import com.selvibex.maduraikavalan.main.PoliceStationDetailsActivity2;

public class PoliceStationDetailsClickListener implements View.OnClickListener {

    public final RequestRecord station;
    public final PoliceStationAdapter2 adapter;

    public PoliceStationDetailsClickListener(PoliceStationAdapter2 adapter, RequestRecord station)
    {
        this.adapter = adapter;
        this.station = station;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PoliceStationDetailsActivity2.class);
        intent.putExtra("name", station.name);
        intent.putExtra("range",station.area);
        intent.putExtra("st_no",station.thaluka);
        intent.putExtra("ph_no",station.details);
        intent.putExtra("of_name",station.phone);
        intent.putExtra("st_of_no",station.status);
        adapter.context.startActivity(intent);
    }
}
