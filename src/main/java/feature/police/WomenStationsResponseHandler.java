/*
 * Builds a record from six string fields of each "data" element. It appends the record to the
 * fragment's station list and notifies the adapter after each append. The first JSONException, for
 * example from a missing key, is printed and ends parsing, but the records appended before it stay
 * listed.
 */
package feature.police;

import app.model.RequestRecord;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WomenStationsResponseHandler implements Response.Listener<JSONObject> {
    public final WomenStationsTabFragment fragment;

    public WomenStationsResponseHandler(WomenStationsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject jsonObject = response;
        JSONArray jsonArray;
        try {

            jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject object = jsonArray.getJSONObject(i);

                // The fragment's station field is reassigned on each pass and ends up holding the
                // last record parsed.
                fragment.station = new RequestRecord(

                        object.getString("policestation"),
                        object.getString("range"),
                        object.getString("stationo"),
                        object.getString("stationcellno"),
                        object.getString("shoname"),
                        object.getString("officno")
                );
                // With two elements, the list gains two records and the adapter is refreshed
                // twice.
                fragment.stations.add(fragment.station);
                // tells the adapter's observers that the data changed
                fragment.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
