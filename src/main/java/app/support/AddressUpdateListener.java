/*
 * Handles the server reply to an address update. When the success flag reads "true" in any letter
 * case, it stores the returned thaluka and area in the default shared preferences, shows a
 * confirmation toast and closes the address screen; any other flag leaves the screen open and
 * saves nothing. A missing key throws JSONException, which is only printed.
 */
package app.support;

import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppPrefs;

public class AddressUpdateListener implements Response.Listener<JSONObject> {

    public final SelectAddressActivity activity;

    public AddressUpdateListener( SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject js) {
        // Hidden before parsing, so the indicator clears even when the reply is malformed.
        activity.hideProgress();
        try {
            Log.e("updatearea", "-->" + js);

            String check = js.getString("success");
            if (check.equalsIgnoreCase("true"))
            {
                String th = js.getString("thalluk");
                // The thaluka is applied before the area is read, so a reply without "area" still
                // leaves the new thaluka stored. The "area" value saved below is what
                // SupportSearchClickListener later sends with a support request.
                AppPrefs.editor = PreferenceManager.getDefaultSharedPreferences(activity.context).edit();
                AppPrefs.editor.putString("thaluka", th);
                AppPrefs.editor.apply();
                String ar = js.getString("area");
                AppPrefs.editor = PreferenceManager.getDefaultSharedPreferences(activity.context).edit();
                AppPrefs.editor.putString("area", ar);
                AppPrefs.editor.apply();
                Toast.makeText(activity.context, activity. getResources().
                        getString(R.string.address_updated),Toast.LENGTH_SHORT).show();
                activity.finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
