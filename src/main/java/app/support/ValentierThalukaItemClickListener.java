/*
 * Handles a pick in ValentierActivity's thaluka dialog. It shows the item's area label in
 * thalukField, closes the dialog, and replaces areaItems with that thaluka's areas.
 */
package app.support;

import android.view.View;
import android.widget.AdapterView;

import com.selvibex.maduraikavalan.supportmodule.ValentierActivity;

public class ValentierThalukaItemClickListener implements AdapterView.OnItemClickListener {
    public final ValentierActivity activity;

    public ValentierThalukaItemClickListener(ValentierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // SearchCategory's area field holds the thaluka label, as ThalukaListResponseListener maps
        // it.
        activity.thalukField.setText(activity.thalukItems.get(position).area);

        if(activity.thalukDialog.isShowing())
            activity.thalukDialog.dismiss();

        String thalukId = activity.thalukItems.get(position).name;

        // Clearing before addAll replaces the list rather than appending, so only the chosen
        // thaluka's areas remain.
        activity.areaItems.clear();
        activity.areaItems.addAll(activity.thalukItems.get(position).items);
    }

}
