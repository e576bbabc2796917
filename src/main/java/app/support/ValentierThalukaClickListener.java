/*
 * Click handler that opens ValentierActivity's area dialog when areaItems has entries. Otherwise
 * it shows the pls_sele_thaluka message.
 */
package app.support;

import android.view.View;
import android.widget.Toast;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.supportmodule.ValentierActivity;

public class ValentierThalukaClickListener implements View.OnClickListener {
    public final ValentierActivity activity;

    public ValentierThalukaClickListener(ValentierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ValentierThalukaItemClickListener fills areaItems, so an empty list here usually means
        // no thaluka has been chosen yet.
        if(activity.areaItems.size() > 0)
            activity.areaDialog.show();
        else
            Toast.makeText(activity.context, activity.getResources().getString(R.string.pls_sele_thaluka), Toast.LENGTH_SHORT).show();
    }
}
