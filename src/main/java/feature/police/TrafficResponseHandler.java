/*
 * Converts each "data" element into a record built from five string fields. It appends the record
 * to the fragment's list and notifies the adapter after each append. A JSONException is printed
 * and ends parsing; records appended before it are kept.
 */
package feature.police;

import app.model.ThalukaRecord;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficResponseHandler implements Response.Listener<JSONObject> {
    public final TrafficTabFragment fragment;

    public TrafficResponseHandler(TrafficTabFragment fragment) {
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

                // Reassigning the fragment's unit field on each pass leaves it pointing at the
                // last record parsed.
                fragment.unit = new ThalukaRecord(
                        object.getString("unitname"),
                        object.getString("range"),
                        object.getString("officeno"),
                        object.getString("shoname"),
                        object.getString("officecug")
                );

                // With N elements, the list grows by N and the adapter is refreshed N times.
                fragment.units.add(fragment.unit);
                // tells the adapter's observers that the data changed
                fragment.adapter.notifyDataSetChanged();
            }


        } catch (JSONException e) {

            e.printStackTrace();
        }
    }
}
