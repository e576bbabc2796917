/*
 * Click listener that opens the activity's past-date picker on the date-of-birth field; the picker
 * itself lives in the activity.
 */
package app.feature.listener;

import android.view.View;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

public class QuarantineSecondaryClickListener implements View.OnClickListener {
    public final QuarantineActivity activity;

    public QuarantineSecondaryClickListener(QuarantineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPastDatePicker(activity.dobInput);
    }
}
