/*
 * Click handler that closes the emergency contacts screen by finishing the
 * EmergencyContactActivity it holds.
 */
package app.listeners;

import android.view.View;

import com.selvibex.maduraikavalan.main.EmergencyContactActivity;

public class EmergencyCloseListener implements View.OnClickListener {

    public final EmergencyContactActivity activity;

    public EmergencyCloseListener(EmergencyContactActivity emergencyContactActivity) {
        activity = emergencyContactActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
