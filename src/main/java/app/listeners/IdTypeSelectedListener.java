/*
 * Spinner handler that reacts to the identification type chosen on the complaint screen. It stores
 * the chosen label and, for each of the four known ID types, shows the number field with a
 * matching hint and sets identityTypeSelected; the TypeIdentificationNumber placeholder hides the
 * field and clears the flag. Choices are compared with string resources, so the spinner's labels
 * must come from the same resources in the current language.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.FileComplaint;

public class IdTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final FileComplaint complaint;

    public IdTypeSelectedListener(FileComplaint complaint) {
        this.complaint = complaint;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long id) {
        // identificationNo receives the type label, not a number; postion must index
        // identificationTypes in the spinner's order.
        complaint.identificationNo = complaint.identificationTypes[postion];
        if (complaint.identificationNo.equals(complaint.getResources().getString(R.string.AadharNumber))) {
            complaint.numberDetails.setVisibility(View.VISIBLE);
            complaint.identityNumberEdit.setHint(complaint.getResources().getString(R.string.EntertheAadharNumber));
            complaint.identityTypeSelected = true;
        } else if (complaint.identificationNo.equals(complaint.getResources().getString(R.string.VoterIDNumber))) {
            complaint.numberDetails.setVisibility(View.VISIBLE);
            complaint.identityNumberEdit.setHint(complaint.getResources().getString(R.string.EntertheVoterIDNumber));
            complaint.identityTypeSelected = true;
        } else if (complaint.identificationNo.equals(complaint.getResources().getString(R.string.DrivingLicenceNumber))) {
            complaint.numberDetails.setVisibility(View.VISIBLE);
            complaint.identityNumberEdit.setHint(complaint.getResources().getString(R.string.EntertheDrivingLicenceNumber));
            complaint.identityTypeSelected = true;
        } else if (complaint.identificationNo.equals(complaint.getResources().getString(R.string.Others))) {
            complaint.numberDetails.setVisibility(View.VISIBLE);
            complaint.identityNumberEdit.setHint(complaint.getResources().getString(R.string.EntertheOthersDetails));
            complaint.identityTypeSelected = true;
        } else if (complaint.identificationNo.equals(complaint.getResources().getString(R.string.TypeIdentificationNumber))) {
            complaint.numberDetails.setVisibility(View.GONE);
            complaint.identityTypeSelected = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // do nothing
    }
}
