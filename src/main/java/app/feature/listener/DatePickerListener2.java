package app.feature.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

// Writes the picked date into the field and stores the value computed from it
public class DatePickerListener2 implements DatePickerDialog.OnDateSetListener {
    public final QuarantineActivity activity;
    public final EditText dateField;

    public DatePickerListener2(QuarantineActivity activity, EditText dateField) {
        this.activity = activity;
        this.dateField = dateField;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker reports months counting from 0, so March arrives as 2. The +1 is for the text;
        // the age calculation takes the 0-based month, as Calendar does.
        month++;
        // Parts are not zero-padded, so day 5 of month 3 shows as "5-3-" followed by the year.
        dateField.setText(day + "-" + month + "-" + year);

        activity.age = QuarantineActivity.calculateAgeFor(activity, year, month - 1, day);
    }
}
