/*
 * Handles a pick in RequestActivity's area dialog list. It copies the chosen area's name into
 * areaField and closes the dialog.
 */
package app.support;

import android.view.View;
import android.widget.AdapterView;

import com.selvibex.maduraikavalan.supportmodule.RequestActivity;

public class RequestAreaItemClickListener  implements AdapterView.OnItemClickListener {
    public final RequestActivity activity;

    public RequestAreaItemClickListener(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes activity.areas directly, so the dialog's adapter must list items in the
        // same order as that list.
        activity.areaField.setText(activity.areas.get(position).name);

        // The isShowing check means a dialog that is already closed is not dismissed again.
        if(activity.areaDialog.isShowing())
            activity.areaDialog.dismiss();

        String areaId = activity.areas.get(position).id;
    }

}
