/*
 * Parses the server's thaluka list for SelectAddressActivity. When "success" is "true", it
 * rebuilds thalukList2 from the "data" array, builds each thaluka's area items, and then refreshes
 * thalukAdapter. Example:
 * {"success":"true","data":[{"id":"3","thalluka":"A","areadata":[{"id":"7","areaname":"B"}]}]}
 * gives one entry with name "3", area "A" and one item with id "7" and name "B".
 */
package app.support;

import android.util.Log;

import com.selvibex.maduraikavalan.supportmodule.SelectAddressActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.FormUtils;
import com.android.volley.Response.Listener;

public class ThalukaListResponseListener implements Listener<JSONObject> {
    public final SelectAddressActivity activity;

    public ThalukaListResponseListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {

        Log.e("-->", "response" + response);


        try {
            // getString throws JSONException when "success" is missing, so the existing list is
            // left untouched.
            String success = response.getString("success");
            // Any value other than "true", ignoring case, also leaves thalukList2 and the adapter
            // unchanged.
            if (success.equalsIgnoreCase("true")) {
                JSONArray jsonArray = response.getJSONArray("data");
                JSONObject jsonObject = null;
                JSONObject jsonObjectArea = null;


                // Storing Areas/Thalukas
                activity.thalukList2.clear();
                SearchCategory thaluka = null;
                if(jsonArray != null)
                    for (int i=0; i< jsonArray.length();i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        thaluka = new SearchCategory();
                        // Mapping: name holds the thaluka id and area holds its label; click
                        // handlers read them this way.
                        thaluka.name = FormUtils.optString(jsonObject, "id");
                        thaluka.area = FormUtils.optString(jsonObject, "thalluka");

                        // getJSONArray throws when an entry has no "areadata" array; the catch
                        // then ends the parse with only the earlier entries in the list.
                        JSONArray jsonAreaArray = jsonObject.getJSONArray("areadata");
                        ArrayList<SearchCategory.CategoryItem> items = new ArrayList<>();
                        if(jsonAreaArray != null)
                            for(int j=0; j<jsonAreaArray.length(); j++) {
                                jsonObjectArea = jsonAreaArray.getJSONObject(j);

                                SearchCategory.CategoryItem area = new SearchCategory.CategoryItem();
                                area.id = FormUtils.optString(jsonObjectArea, "id");

                                FormUtils.optString(jsonObjectArea, "thalluka");
                                area.name = FormUtils.optString(jsonObjectArea, "areaname");

                                items.add(area);
                            }

                        thaluka.items = items;
                        activity.thalukList2.add(thaluka);

                    }

                // The adapter is notified only after the loop finishes, so a parse that fails
                // partway leaves a partly rebuilt list with no notification.
                activity.thalukAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
