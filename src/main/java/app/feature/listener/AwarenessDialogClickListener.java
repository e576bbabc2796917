/*
 * Click listener that opens the activity's search dialog; the dialog is built and owned by the
 * activity.
 */
package app.feature.listener;

import android.view.View;

import com.selvibex.maduraikavalan.feature.AwarenessActivity;

public class AwarenessDialogClickListener implements View.OnClickListener {
    public final AwarenessActivity activity;

    public AwarenessDialogClickListener(AwarenessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchDialog.show();
    }
}
