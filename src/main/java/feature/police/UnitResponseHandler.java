/*
 * Turns each "data" element into a record built from five string fields. It appends the record to
 * the fragment's unit list and notifies the adapter after each append. A JSONException is printed
 * and stops parsing, and the records appended before it remain.
 */
package feature.police;

import app.model.ThalukaRecord;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnitResponseHandler implements Response.Listener<JSONObject> {
    public final UnitsTabFragment fragment;

    public UnitResponseHandler(UnitsTabFragment fragment) {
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

                // The fragment's unit field is overwritten on each pass and holds the last record
                // parsed.
                fragment.unit = new ThalukaRecord(
                        object.getString("unitname"),
                        object.getString("range"),
                        object.getString("officeno"),
                        object.getString("shoname"),
                        object.getString("officecug")
                );

                // For three elements, the list gains three records and the adapter is refreshed
                // three times.
                fragment.units.add(fragment.unit);
                // tells the adapter's observers that the data changed
                fragment.adapter.notifyDataSetChanged();
            }


        } catch (JSONException e) {

            e.printStackTrace();
        }
    }
}
