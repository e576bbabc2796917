/*
 * Handles a pick in SelectAddressActivity's thaluka dialog. It shows the label, stores the id in
 * thalukId, resets the area choice, and reloads areaItems with the chosen thaluka's areas.
 */
package app.support;

import android.view.View;
import android.widget.AdapterView;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

public class SelectAddressThalukaItemClickListener   implements AdapterView.OnItemClickListener {
    public final SelectAddressActivity activity;

    public SelectAddressThalukaItemClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.thalukField.setText(activity.thalukList2.get(position).area);

        if(activity.thalukDialog.isShowing())
            activity.thalukDialog.dismiss();

        // The name field carries the server "id" as mapped in ThalukaListResponseListener.
        activity.thalukId = activity.thalukList2.get(position).name;
        // Reset Area..
        activity.areaField.setText(activity.getResources().getString(R.string.select));
        // Clearing areaId forces a fresh area pick, so a submit cannot pair the new thaluka with
        // an area from the old one.
        activity.areaId = "";

        // Clearing before addAll replaces the list rather than appending, so the area dialog lists
        // only this thaluka's areas.
        activity.areaItems.clear();
        activity.areaItems.addAll(activity.thalukList2.get(position).items);
    }

}
