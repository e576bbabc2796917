/*
 * Starts PoliceOfficers_details for the tapped UserProfile, using the adapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.UserProfile;

import com.selvibex.maduraikavalan.main.PoliceOfficers_details;

public class PoliceOfficerClickListener implements View.OnClickListener {

    public final UserProfile officer;
    public final PoliceOfficerAdapter adapter;

    public PoliceOfficerClickListener(PoliceOfficerAdapter adapter, UserProfile officer)
    {
        this.adapter = adapter;
        this.officer = officer;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PoliceOfficers_details.class);
        // The extra keys differ from the getters: area goes under Range, name under type, thaluka
        // under Office_No, phone under station_mo_no, and details under officer_mo_no.
        intent.putExtra("Range", officer.getArea());
        intent.putExtra("type", officer.getName());
        intent.putExtra("Office_No", officer.getThaluka());
        intent.putExtra("station_mo_no", officer.getPhone());
        intent.putExtra("officer_mo_no", officer.getDetails());
        adapter.context.startActivity(intent);

    }
}
