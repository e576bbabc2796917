/*
 * Writes the date chosen in the end-date dialog into the form's endDate field as day-month-year.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class SecondFormDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final SecondFormDatePickerListener owner;

    public SecondFormDateSetListener(SecondFormDatePickerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker's month is zero-based, hence the +1, so index 11 is written as 12. Parts are
        // not zero-padded.
        owner.house.endDate.setText(day + "-" + (month + 1) + "-" + year);
    }
}
