/*
 * Handles a pick in RequestActivity's thaluka dialog. It shows the item's area label in
 * thalukField, closes the dialog, and replaces the areas list with that thaluka's items.
 */
package app.support;

import android.view.View;
import android.widget.AdapterView;

import com.selvibex.maduraikavalan.supportmodule.RequestActivity;

public class RequestThalukaItemClickListener  implements AdapterView.OnItemClickListener {
    public final RequestActivity activity;

    public RequestThalukaItemClickListener(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // In ThalukaListResponseListener, a SearchCategory's area field holds the "thalluka" label
        // and its name field holds the id.
        activity.thalukField.setText(activity.thaluks.get(position).area);

        if(activity.thalukDialog.isShowing())
            activity.thalukDialog.dismiss();

        String thalukId = activity.thaluks.get(position).name;

        // Clearing before addAll replaces the list rather than appending, so areas from an earlier
        // thaluka do not linger.
        activity.areas.clear();
        activity.areas.addAll(activity.thaluks.get(position).items);
    }

}
