/*
 * Fills the request screen's list from a server reply. When the success flag reads "true" in any
 * letter case, each object in the "data" array becomes one AreaOption whose name, code and items
 * take the "area", "thalluka" and "details" values, and it is appended to the activity's items
 * list. The adapter is then told to redraw.
 */
package app.support;

import android.util.Log;

import com.android.volley.Response;
import com.selvibex.maduraikavalan.supportmodule.RequestActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.FormUtils;

public class RequestResponseListener implements Response.Listener<JSONObject> {

    public final RequestActivity activity;

    public RequestResponseListener(RequestActivity activity) {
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

                        AreaOption item = new AreaOption();
                        item.name = FormUtils.optString(object,"area");
                        // the id is read but not kept
                        FormUtils.optString(object,"id");
                        item.code = FormUtils.optString(object,"thalluka");
                        item.items = FormUtils.optString(object,"details");

                        // Entries are appended, never replaced, so calling this twice for the same
                        // reply lists every row twice.
                        activity.items.add(item);
                    }
                }

                activity.listAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            // Because Exception is caught here, a missing "success" or "data" key or a bad entry
            // stops the loop. Entries already added stay in the list, but the adapter is not
            // notified.
            e.printStackTrace();
        }

    }
}
