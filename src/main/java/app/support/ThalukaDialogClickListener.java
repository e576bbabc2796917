/*
 * Click handler that shows SelectAddressActivity's thalukDialog and does nothing else.
 */
package app.support;

import android.view.View;

import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

public class ThalukaDialogClickListener implements View.OnClickListener {
    public final SelectAddressActivity activity;

    public ThalukaDialogClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.thalukDialog.show();
    }
}
