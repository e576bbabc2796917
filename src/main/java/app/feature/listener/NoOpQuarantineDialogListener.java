/*
 * Dialog click handler that does nothing and ignores the activity it is given; any closing is left
 * to the dialog itself.
 */
package app.feature.listener;

import android.content.DialogInterface;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

public class NoOpQuarantineDialogListener implements DialogInterface.OnClickListener {

  public NoOpQuarantineDialogListener(QuarantineActivity activity) {

  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

  }
}
