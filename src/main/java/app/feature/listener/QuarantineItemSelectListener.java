/*
 * List-dialog handler that writes the chosen entry into the gender field; which is the clicked
 * row's index, so items must be the same array the dialog lists.
 */
package app.feature.listener;

import android.content.DialogInterface;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

public class QuarantineItemSelectListener implements DialogInterface.OnClickListener {

  public final QuarantineActivity activity;
  public final String[] items;

  public QuarantineItemSelectListener(QuarantineActivity activity, String[] items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.genderInput.setText(items[which]);
  }
}
