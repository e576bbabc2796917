/*
 * Click handler that shows RequestActivity's thalukDialog and does nothing else.
 */
package app.support;

import android.view.View;

import com.selvibex.maduraikavalan.supportmodule.RequestActivity;

public class RequestDropdownClickListener  implements View.OnClickListener {
    public final RequestActivity activity;

    public RequestDropdownClickListener(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown as it stands; its list contents come from the activity.
        activity.thalukDialog.show();
    }
}
