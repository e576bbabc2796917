/*
 * Click handler that checks the quarantine form and either submits it or reports the first
 * problem. Start date, end date, gender, birth date and family count each fail when
 * TextHelper.matchesResource returns true for the field's text against its resource string. The
 * address fails when it is blank after trimming.
 */
package app.feature.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.feature.QuarantineActivity;
import app.common.TextHelper;

public class QuarantineValidateClickListener implements View.OnClickListener {
    public final QuarantineActivity activity;

    public QuarantineValidateClickListener(QuarantineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Submits only when every check passes: a true result from TextHelper.matchesResource blocks that
        // field, and the address needs non-blank trimmed text.
        if (!TextHelper.matchesResource(activity, R.string.start_date, activity.startDateInput.getText().toString())
                && !TextHelper.matchesResource(activity, R.string.end_date, activity.endDateInput.getText().toString())
                && !TextUtils.isEmpty(activity.addressInput.getText().toString().trim())
                && !TextHelper.matchesResource(activity, R.string.gender, activity.genderInput.getText().toString())
                && !TextHelper.matchesResource(activity, R.string.dob, activity.dobInput.getText().toString())
                && !TextHelper.matchesResource(activity, R.string.no_family, activity.familyMembersInput.getText().toString())) {
            // The loading dialog is shown first, so it is up while submitRegistration runs.
            activity.loadingDialog.show();
            activity.submitRegistration();
        } else if (TextHelper.matchesResource(activity, R.string.start_date, activity.startDateInput.getText().toString())) {
            Toast.makeText(activity.context, activity.getResources().getString(R.string.choose_start_date), Toast.LENGTH_SHORT).show();
        } else if (TextHelper.matchesResource(activity, R.string.end_date, activity.endDateInput.getText().toString())) {
            Toast.makeText(activity.context, activity.getResources().getString(R.string.choose_start_date), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.addressInput.getText().toString().trim())) {
            Toast.makeText(activity.context, activity.getResources().getString(R.string.enter_address), Toast.LENGTH_SHORT).show();
        } else if (TextHelper.matchesResource(activity, R.string.gender, activity.genderInput.getText().toString())) {
            Toast.makeText(activity.context, activity.getResources().getString(R.string.Choose_gender), Toast.LENGTH_SHORT).show();
        } else if (TextHelper.matchesResource(activity, R.string.dob, activity.dobInput.getText().toString())) {
            Toast.makeText(activity.context, activity.getResources().getString(R.string.Choose_birth), Toast.LENGTH_SHORT).show();
        } else if (TextHelper.matchesResource(activity, R.string.no_family, activity.familyMembersInput.getText().toString())) {
            Toast.makeText(activity.context, activity.getResources().getString(R.string.Choose_family_count), Toast.LENGTH_SHORT).show();
        }

    }
}
