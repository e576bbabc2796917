/*
 * Validates and sends a support request when the button is tapped. If the trimmed details text is
 * non-empty, it shows the progress dialog and hands the text, the stored area and the user id to
 * the activity's postDonation; otherwise it shows a toast asking for the text.
 */
package app.support;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.supportmodule.SupportActivity;

import app.core.AppPrefs;

public class SupportSearchClickListener implements View.OnClickListener {

    public final SupportActivity activity;

    public SupportSearchClickListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means text of only spaces counts as empty, so a value like "   " takes
        // the toast branch.
        if (!TextUtils.isEmpty(activity.detailsText.getText().toString().trim())){
            if (!activity.progressDialog.isShowing()){
                activity.progressDialog.show();
            }

            // The area comes from the "area" preference that AddressUpdateListener writes, and it
            // falls back to "" when no address has been saved yet.
            activity.postDonation(activity.detailsText.getText().toString().trim(),PreferenceManager.getDefaultSharedPreferences(activity.context)
                    .getString("area",""), AppPrefs.getUserId(activity.context));

        }
        else {
            if (TextUtils.isEmpty(activity.detailsText.getText().toString().trim())){
                Toast.makeText(activity.context,activity.getResources()
                        .getString(R.string.support_edit_txt),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
