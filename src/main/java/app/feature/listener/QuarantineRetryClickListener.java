/*
 * Click handler that opens the activity's date picker for the start-date field, whichever view was
 * clicked.
 */
package app.feature.listener;

import android.view.View;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

public class QuarantineRetryClickListener implements View.OnClickListener {

  public final QuarantineActivity activity;

  public QuarantineRetryClickListener(QuarantineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showDatePicker(activity.startDateInput);
  }
}
