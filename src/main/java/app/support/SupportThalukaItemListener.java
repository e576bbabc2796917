/*
 * Handles a pick in the thaluka dialog: it shows the chosen entry's area in the thaluka field,
 * closes the dialog and replaces the area list with that entry's items. That replacement is what
 * lets SupportThalukaClickListener open the area dialog afterwards.
 */
package app.support;

import android.view.View;
import android.widget.AdapterView;

import com.selvibex.maduraikavalan.supportmodule.SupportActivity;

public class SupportThalukaItemListener implements AdapterView.OnItemClickListener {
    public final SupportActivity activity;

    public SupportThalukaItemListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        activity.thalukField.setText(activity.thalukItems.get(position).area);
        if(activity.thalukDialog.isShowing()){
            activity.thalukDialog.dismiss();
        }
        String thaluka = activity.thalukItems.get(position).name;
        // Cleared before refilling, so areas from an earlier pick do not stay in the list.
        activity.areaItems.clear();
        activity.areaItems.addAll(activity.thalukItems.get(position).items);




    }
}
