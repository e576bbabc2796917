/*
 * Click listener that opens the activity's family-members picker on the family-count field; the
 * choices come from the activity.
 */
package app.feature.listener;

import android.view.View;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

public class QuarantineTertiaryClickListener implements View.OnClickListener {
    public final QuarantineActivity activity;

    public QuarantineTertiaryClickListener(QuarantineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFamilyMembersPicker(activity.familyMembersInput);
    }
}
