/*
 * Spinner handler that records in FileComplaint which complaint type the user picked, treating the
 * placeholder entry as no choice.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.FileComplaint;

public class ComplaintTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final FileComplaint complaint;

    public ComplaintTypeSelectedListener(FileComplaint complaint) {
        this.complaint = complaint;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long id) {
        // postion indexes complaintTypes, so that array must hold the spinner's items in the same
        // order.
        String otype = complaint.complaintTypes[postion];
        // Picking the SelectTheComplaintType placeholder clears the flag but leaves complaintType
        // holding the last real choice.
        if (!otype.equals(complaint.getResources().getString(R.string.SelectTheComplaintType))) {
            complaint.complaintTypeSelected = true;
            complaint.complaintType = otype;
        } else {
            complaint.complaintTypeSelected = false;
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
        // do nothing
    }
}
