/*
 * Opens the volunteer activity's thaluka dialog when the button is tapped, whatever that dialog
 * currently lists.
 */
package app.support;

import android.view.View;

import com.selvibex.maduraikavalan.supportmodule.ValentierActivity;

public class ValentierFabClickListener implements View.OnClickListener {

    public final ValentierActivity activity;

    public ValentierFabClickListener(ValentierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.thalukDialog.show();
    }
}
