/*
 * When an entry in the area dialog is tapped, it writes that entry's thaluka into the area field
 * and closes the dialog if it is open. The tapped position indexes areaItems directly, so the
 * dialog must be showing that same list in the same order.
 */
package app.support;

import android.view.View;
import android.widget.AdapterView;

import com.selvibex.maduraikavalan.supportmodule.SupportActivity;

public class SupportAreaItemListener implements AdapterView.OnItemClickListener {

    public final SupportActivity activity;

    public SupportAreaItemListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.areaField.setText(activity.areaItems.get(position).thaluka);
        if(activity.areaDialog.isShowing()){
            activity.areaDialog.dismiss();
        }
        String area = activity.areaItems.get(position).name;
    }
}
