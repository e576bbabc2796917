/*
 * Refresh handler for ValentierActivity. It shows the loading dialog and calls sendRequest with
 * the area name stored under "area" in the default shared preferences and the area id from
 * AppPrefs.
 */
package app.support;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.selvibex.maduraikavalan.supportmodule.ValentierActivity;

import app.core.AppPrefs;

public class ValentierRefreshClickListener  implements View.OnClickListener {
    public final ValentierActivity activity;

    public ValentierRefreshClickListener(ValentierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The isShowing guard avoids showing the loading dialog twice when refresh is tapped
        // again.
        if(!activity.loadingDialog.isShowing())
            activity.loadingDialog.show();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.context);
        // A missing "area" key yields "", and that empty name is still passed to sendRequest.
        String areaName = sharedPreferences.getString("area","");
        // Send Request to Server..
        activity.sendRequest(areaName, AppPrefs.getAreaId(activity.context));
    }
}
