/*
 * Click listener that opens the gender picker for the activity's gender field, using a static
 * helper on QuarantineActivity.
 */
package app.feature.listener;

import android.view.View;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

public class QuarantineSearchClickListener implements View.OnClickListener {
    public final QuarantineActivity activity;

    public QuarantineSearchClickListener(QuarantineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuarantineActivity.openGenderPicker(activity, activity.genderInput);
    }
}
