/*
 * Volley success handler for the dashboard. When "success" reads "true" in any letter case, it
 * empties activity.dashboardItems, refills it from the "data" array with one TextTriple per entry
 * (title, count, desc) and calls notifyDashboardChanged. Any other reply leaves the list and view
 * unchanged.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

import app.core.FormUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.common.TextHelper;

public class DashboardResponseListener implements com.android.volley.Response.Listener<JSONObject> {

  public final FeatureActivity activity;

  public DashboardResponseListener(FeatureActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(JSONObject jsonObject) {
    TextHelper.log("-->", jsonObject, "responce-dashboard");
    try {
      // A missing "success" key throws here and lands in the catch, so the list is not touched.
      if (jsonObject.getString("success").equalsIgnoreCase("true")) {

        // getJSONArray throws rather than returning null when "data" is absent or not an array.
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        if (activity.dashboardItems != null) {
          activity.dashboardItems.clear();
        }
        if (null != jsonArray) {
          for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            TextTriple textTriple = new TextTriple();
            // Missing or null fields become "" through optString, so a partial entry still adds a
            // row.
            textTriple.first = FormUtils.optString(json, "title");
            FormUtils.optString(json, "id");
            textTriple.second = FormUtils.optString(json, "count");
            textTriple.third = FormUtils.optString(json, "desc");

            activity.dashboardItems.add(textTriple);
          }
        }
        activity.notifyDashboardChanged();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

}
