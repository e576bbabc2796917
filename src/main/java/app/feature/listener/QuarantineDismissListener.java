/*
 * Dialog click handler that just closes the dialog it was pressed on; the activity passed in is
 * not kept.
 */
package app.feature.listener;

import android.content.DialogInterface;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

public class QuarantineDismissListener implements DialogInterface.OnClickListener {

  public QuarantineDismissListener(QuarantineActivity activity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
