/*
 * Fills the volunteer screen's donor list from a server reply. When the success flag reads "true"
 * in any letter case, each "data" object becomes one AreaItem from its "area", "thalluka" and
 * "details" values, and it is appended to the activity's donors list. The adapter is then told to
 * redraw.
 */
package app.support;

import android.util.Log;

import com.android.volley.Response;
import com.selvibex.maduraikavalan.supportmodule.ValentierActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.FormUtils;

public class ValentierAreaResponseListener implements Response.Listener<JSONObject> {

    public final ValentierActivity activity;

    public ValentierAreaResponseListener(ValentierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject js) {

        Log.e("-->",js+"Responce");

        try {

            String success=js.getString("success");

            if (success.equalsIgnoreCase("true")){
                JSONArray array=js.getJSONArray("data");

                if (array != null) {
                    for (int i=0;i<array.length();i++)
                    {
                        JSONObject object=array.getJSONObject(i);
                        AreaItem item=new AreaItem();
                        item.area= FormUtils.optString(object,"area");
                        // the id is read but not kept
                        FormUtils.optString(object,"id");
                        item.thaluka= FormUtils.optString(object,"thalluka");
                        item.details= FormUtils.optString(object,"details");

                        // Entries are appended, never replaced, so repeated deliveries add
                        // duplicate rows.
                        activity.donors.add(item);
                    }
                }

                activity.donorAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            // Catching Exception means a missing key or a bad entry stops the loop. Rows added
            // before the failure stay in donors, but the adapter is not notified.
            e.printStackTrace();
        }
    }
}
