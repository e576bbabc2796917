/*
 * On a click in the locale list, stores the checked position as the widget's selected index and
 * reports the chosen item as a "current_locale" change, unless it is the same item as before.
 */
package app.ui.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import in.sydatia.internal.subsystems.ui.common.settings.SettingsWidget;

public final class LocaleSelectListener implements DialogInterface.OnClickListener {
  public final SettingsWidget widget;
  
  public LocaleSelectListener(SettingsWidget wdgt) {
    widget = wdgt;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    AlertDialog alert = (AlertDialog) dialog;
    ListView lv = alert.getListView();
    // This is read before the index is overwritten below, so it holds the previously selected
    // item.
    final Object oldItem =
        lv.getAdapter().getItem(SettingsWidget.selectedIndex(widget));
    SettingsWidget.setSelectedIndex(widget, lv.getCheckedItemPosition());
    final Object locale =
        lv.getAdapter().getItem(SettingsWidget.selectedIndex(widget));
    final String localeStr = String.valueOf(locale);
    
    // Compares by reference: reselecting the same row returns the same adapter object, so the
    // dialog closes with no change notice. In the other case the dialog is not dismissed here.
    if (locale == oldItem) {
      dialog.dismiss();
      return;
    }
    
    SettingsWidget.notifySettingChanged(
        widget, "current_locale", localeStr);
  }
}
