/*
 * Reacts to the identity-proof spinner on the locked-house form and records the selected
 * proofTypes entry as identificationType. It compares that entry with localized string resources.
 * For a known proof type it shows the proof-number layout with a matching hint, and for the
 * placeholder entry it hides that layout.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.LockedHouse;

public class IdentityTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final LockedHouse house;

    public IdentityTypeSelectedListener(LockedHouse house) {
        this.house = house;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
        // index is used directly into proofTypes, so the spinner's adapter must list items in the
        // same order as that array.
        house.identificationType = this.house.proofTypes[index];
        // Each comparison uses a resource string in the current locale, so proofTypes must be
        // built from the same resources. A value that matches none of the five checked strings
        // leaves the layout and hint unchanged.
        if (this.house.identificationType.equals(this.house.getResources().getString(R.string.AadharNumber))) {
            this.house.lockedNumberLayout.setVisibility(View.VISIBLE);
            this.house.proofNumber.setHint(this.house.getResources().getString(R.string.EntertheAadharNumber));
        } else if (this.house.identificationType.equals(this.house.getResources().getString(R.string.VoterIDNumber))) {
            this.house.lockedNumberLayout.setVisibility(View.VISIBLE);
            this.house.proofNumber.setHint(this.house.getResources().getString(R.string.EntertheVoterIDNumber));
        } else if (this.house.identificationType.equals(this.house.getResources().getString(R.string.DrivingLicenceNumber))) {
            this.house.lockedNumberLayout.setVisibility(View.VISIBLE);
            this.house.proofNumber.setHint(this.house.getResources().getString(R.string.EntertheDrivingLicenceNumber));
        } else if (this.house.identificationType.equals(this.house.getResources().getString(R.string.Others))) {
            this.house.lockedNumberLayout.setVisibility(View.VISIBLE);
            this.house.proofNumber.setHint(this.house.getResources().getString(R.string.EntertheOthersDetails));
        } else if (this.house.identificationType.equals(this.house.getResources().getString(R.string.TypeIdentificationNumber))) {
            this.house.lockedNumberLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
