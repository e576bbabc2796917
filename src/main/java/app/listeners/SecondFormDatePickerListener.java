/*
 * Opens a date picker for the locked-house form's end date, starting at today's date.
 * SecondFormDateSetListener writes the chosen date into endDate.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.selvibex.maduraikavalan.main.LockedHouse;

import java.util.Calendar;

public class SecondFormDatePickerListener implements View.OnClickListener {
    public final LockedHouse house;

    public SecondFormDatePickerListener(LockedHouse house) {
        this.house = house;
    }

    @Override
    public void onClick(View view) {
        Calendar instance = Calendar.getInstance();
        // Today's year, zero-based month and day pass through the same LockedHouse static setters
        // as the start-date picker. The getters then read them back as the dialog's initial
        // values.
        LockedHouse.setProofTypeIndex(this.house, instance.get(Calendar.YEAR));
        LockedHouse.setAddressTypeIndex(this.house, instance.get(Calendar.MONTH));
        LockedHouse.setPoliceStationIndex(this.house, instance.get(Calendar.DAY_OF_MONTH));
        new DatePickerDialog(house.context, new SecondFormDateSetListener(this), LockedHouse.getProofTypeIndex(this.house), LockedHouse.getAddressTypeIndex(this.house), LockedHouse.getPoliceStationIndex(this.house)).show();
    }
}
