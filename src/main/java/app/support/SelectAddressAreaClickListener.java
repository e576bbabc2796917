/*
 * Click handler that opens SelectAddressActivity's area dialog when areaItems has entries.
 * Otherwise it shows the pls_sele_thaluka message.
 */
package app.support;

import android.view.View;
import android.widget.Toast;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

public class SelectAddressAreaClickListener implements View.OnClickListener {
    public final SelectAddressActivity activity;

    public SelectAddressAreaClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // SelectAddressThalukaItemClickListener fills areaItems when a thaluka is picked, so an
        // empty list usually means no thaluka has been chosen yet.
        if(activity.areaItems.size() > 0)
            activity.areaDialog.show();
        else
            Toast.makeText(activity.context, activity.getResources().getString(R.string.pls_sele_thaluka), Toast.LENGTH_SHORT).show();
    }
}
