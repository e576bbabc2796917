/*
 * Click listener that opens the activity's end-date picker and passes it the end-date field to
 * fill.
 */
package app.feature.listener;

import android.view.View;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

public class QuarantineSubmitClickListener implements View.OnClickListener {
    public final QuarantineActivity activity;

    public QuarantineSubmitClickListener(QuarantineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEndDatePicker(activity.endDateInput);
    }
}
