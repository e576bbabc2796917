/*
 * Date-set handler that writes the picked date into one field and a date 28 days later into the
 * activity's end-date field.
 */
package app.feature.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final QuarantineActivity activity;
    public final EditText text;

    public DatePickerListener(QuarantineActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months are zero-based, hence month + 1; day and month are not zero-padded
        // here, unlike the end date below.
        text.setText(new StringBuilder().append(day).append("-").append(month + 1).append("-").append(year));

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy"); // set your required format
        Calendar c = Calendar.getInstance();   // this takes current date
        c.set(year, month, day);
        // Calendar.add rolls over months and years, so day 10 of a 30-day month becomes day 8 of
        // the next month.
        c.add(Calendar.DAY_OF_MONTH, 28); // number of days to add
        String dateInString = sdf.format(c.getTime());
        activity.endDateInput.setText(dateInString);

    }
}
