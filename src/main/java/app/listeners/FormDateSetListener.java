/*
 * Writes the date chosen in the start-date dialog into the form's startDate field as
 * day-month-year.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class FormDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final FormDatePickerClickListener owner;

    public FormDateSetListener(FormDatePickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker's month is zero-based, so index 2 is written as 3. Day and month are not
        // zero-padded.
        owner.house.startDate.setText(day + "-" + (month + 1) + "-" + year);
    }
}
