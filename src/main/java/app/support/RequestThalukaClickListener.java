/*
 * Click handler that opens RequestActivity's area dialog only when the areas list has entries.
 * Otherwise it shows the pls_sele_thaluka message instead.
 */
package app.support;

import android.view.View;
import android.widget.Toast;

import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.supportmodule.RequestActivity;

public class RequestThalukaClickListener  implements View.OnClickListener {
    public final RequestActivity activity;

    public RequestThalukaClickListener(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // RequestThalukaItemClickListener refills areas, so an empty list here means no areas have
        // been loaded yet, for example before any thaluka has been picked.
        if(activity.areas.size() > 0)
            activity.areaDialog.show();
        else
            Toast.makeText(activity.context, activity.getResources().getString(R.string.pls_sele_thaluka), Toast.LENGTH_SHORT).show();
    }
}
