/*
 * Date picker callback that writes the chosen date into the given EditText; the activity argument
 * is unused.
 */
package app.feature.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

/**
 * Writes the picked date into the field as day-month-year.
 */
public class QuarantineDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final EditText field;

    public QuarantineDateSetListener(QuarantineActivity quarantineActivity, EditText field) {
        this.field = field;
    }

    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months are numbered 0 to 11, hence the +1. There is no zero padding, so month
        // index 0 is written as 1.
        field.setText(day + "-" + (month + 1) + "-" + year);
    }
}
