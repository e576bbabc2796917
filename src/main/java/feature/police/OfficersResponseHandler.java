/*
 * Turns each element of the response's "data" array into a profile built from five string fields.
 * It appends each profile to the fragment's officer list and notifies the adapter after every
 * append. A JSONException, such as one from a missing key, is printed and stops parsing, but rows
 * added before it stay in the list.
 */
package feature.police;

import app.model.UserProfile;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfficersResponseHandler implements Response.Listener<JSONObject> {
    public final OfficersTabFragment fragment;

    public OfficersResponseHandler(OfficersTabFragment fragment) {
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
                    // The fragment's officer field is reassigned on each pass, so afterwards it
                    // holds the last profile parsed.
                    fragment.officer = new UserProfile(

                            object.getString("range"),
                            object.getString("name"),
                            object.getString("officeno"),
                            object.getString("stationmobileno"),
                            object.getString("officermobileno")
                    );
                    fragment.officers.add(fragment.officer);
                    // tells the adapter's observers that the data changed
                    fragment.adapter.notifyDataSetChanged();

                }
        } catch (JSONException e) {

        e.printStackTrace();
        }
    }

}
