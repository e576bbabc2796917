/*
 * Handles a pick in ValentierActivity's area dialog list. It shows the chosen area's name in
 * areaField and closes the dialog.
 */
package app.support;

import android.view.View;
import android.widget.AdapterView;

import com.selvibex.maduraikavalan.supportmodule.ValentierActivity;

public class ValentierAreaItemClickListener implements AdapterView.OnItemClickListener {
    public final ValentierActivity activity;

    public ValentierAreaItemClickListener(ValentierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes areaItems directly, so the adapter must list items in the same order as
        // that list.
        activity.areaField.setText(activity.areaItems.get(position).name);

        if(activity.areaDialog.isShowing())
            activity.areaDialog.dismiss();

        String areaId = activity.areaItems.get(position).id;
    }

}
