/*
 * Handles a pick in SelectAddressActivity's area dialog. It shows the area's name, closes the
 * dialog, and records the area id.
 */
package app.support;

import android.view.View;
import android.widget.AdapterView;

import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

public class SelectAddressAreaItemClickListener   implements AdapterView.OnItemClickListener {
    public final SelectAddressActivity activity;

    public SelectAddressAreaItemClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes areaItems directly, so the dialog's adapter must list items in the same
        // order.
        activity.areaField.setText(activity.areaItems.get(position).name);

        if(activity.areaDialog.isShowing())
            activity.areaDialog.dismiss();

        // SelectAddressSubmitClickListener requires this id to be non-empty before it calls
        // saveAddress; picking a new thaluka resets it to "".
        activity.areaId = activity.areaItems.get(position).id;
    }

}
