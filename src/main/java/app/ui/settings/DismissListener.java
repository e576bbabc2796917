/*
 * Closes the settings dialog on any button click. The widget passed to the constructor is not
 * stored, and the clicked index is ignored.
 */
package app.ui.settings;

import android.content.DialogInterface;

import in.sydatia.internal.subsystems.ui.common.settings.SettingsWidget;

public final class DismissListener implements DialogInterface.OnClickListener {
  public DismissListener(SettingsWidget wdgt) {
  }
  @Override
  public final void onClick(DialogInterface dialog, int idx){
    dialog.dismiss();
  }
}
