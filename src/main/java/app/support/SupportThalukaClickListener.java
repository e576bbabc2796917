/*
 * Opens the area dialog only when areaItems holds entries. Those entries are filled by
 * SupportThalukaItemListener after a thaluka is picked, so tapping first shows a toast asking for
 * a thaluka instead.
 */
package app.support;

import android.view.View;
import android.widget.Toast;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.supportmodule.SupportActivity;

public class SupportThalukaClickListener implements View.OnClickListener {

    public final SupportActivity activity;

    public SupportThalukaClickListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.areaItems.size() > 0){
            activity.areaDialog.show();
        }
        else {
            Toast.makeText(activity.context,activity.getResources()
                    .getString(R.string.pls_sele_thaluka),Toast.LENGTH_SHORT).show();
        }
    }
}
