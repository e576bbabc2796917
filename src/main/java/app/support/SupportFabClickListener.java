/*
 * Opens the support activity's thaluka dialog when the button is tapped;
 * SupportThalukaItemListener dismisses that same dialog after a pick.
 */
package app.support;

import android.view.View;

import com.selvibex.maduraikavalan.supportmodule.SupportActivity;

public class SupportFabClickListener implements View.OnClickListener {

    public final SupportActivity activity;

    public SupportFabClickListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.thalukDialog.show();
    }
}
