/*
 * Opens a date picker for the locked-house form's start date, starting at today's date.
 * FormDateSetListener writes the chosen date into the form.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.selvibex.maduraikavalan.main.LockedHouse;

import java.util.Calendar;

public class FormDatePickerClickListener implements View.OnClickListener {
    public final LockedHouse house;

    public FormDatePickerClickListener(LockedHouse house) {
        this.house = house;
    }

    @Override
    public void onClick(View view) {
        Calendar instance = Calendar.getInstance();
        // Today's year, zero-based month and day are stored through LockedHouse's static setters
        // and read back by its getters as the dialog's initial date. DatePickerDialog also expects
        // a zero-based month.
        LockedHouse.setProofTypeIndex(this.house, instance.get(Calendar.YEAR));
        LockedHouse.setAddressTypeIndex(this.house, instance.get(Calendar.MONTH));
        LockedHouse.setPoliceStationIndex(this.house, instance.get(Calendar.DAY_OF_MONTH));
        new DatePickerDialog(house.context, new FormDateSetListener(this), LockedHouse.getProofTypeIndex(this.house), LockedHouse.getAddressTypeIndex(this.house), LockedHouse.getPoliceStationIndex(this.house)).show();
    }
}
