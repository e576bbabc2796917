/*
 * Handles the locked-house form's submit button. If the stored connection flag allows it and the
 * date and proof fields are filled, it submits the form and shows a loading dialog. Otherwise it
 * shows a toast for missing fields or an alert asking to enable the internet.
 */
package app.listeners;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.LockedHouse;

public class SubmitClickListener implements View.OnClickListener {
    public final LockedHouse house;

    public SubmitClickListener(LockedHouse house) {
        this.house = house;
    }

    @Override
    public void onClick(View view) {
        // The isConnect preference defaults to true, so a device that never stored it is treated
        // as connected.
        if (Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(this.house.context).getBoolean("isConnect", true)).booleanValue()) {
            if (this.house.dataHelper.areFieldsFilled(new EditText[]{this.house.startDate, this.house.endDate, this.house.proofNumber})) {
                this.house.submitLockedHouse();
                // The loading dialog appears only after submitLockedHouse has been called.
                this.house.dataHelper.showLoadingDialog(this.house.rootView, this.house.context, this.house.dialog);
            } else {
                Toast.makeText(this.house.context, this.house.getResources().getString(R.string.EnterAllfields), Toast.LENGTH_LONG).show();
            }
        } else {
            this.house.showDialog(this.house.rootView, this.house.context, "Alert", this.house.getResources().getString(R.string.PleaseenableyourInternet));
        }
    }
}
