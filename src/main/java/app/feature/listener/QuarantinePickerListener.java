/*
 * Dialog click handler that writes a NumberPicker's current value as decimal text into the given
 * field, e.g. a picker at 14 gives "14"; the activity argument is not kept.
 */
package app.feature.listener;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

public class QuarantinePickerListener implements DialogInterface.OnClickListener {

  public final EditText input;
  public final NumberPicker picker;

  public QuarantinePickerListener(QuarantineActivity activity, EditText input,
      NumberPicker picker) {
    this.input = input;
    this.picker = picker;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    input.setText(String.valueOf(picker.getValue()));
  }
}
