package app.listeners;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.android.volley.Response;
import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.LockedHouse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the portal's police stations (data[].policestation) after the prompt entry of the
 * locked-house form's station list; the spinner's adapter wraps that same list
 * and is told of the new entries.
 */
public class PoliceStationResponseListener implements Response.Listener<JSONObject> {
    public final LockedHouse house;

    public PoliceStationResponseListener(LockedHouse house) {
        this.house = house;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                house.policeStations.add(data.getJSONObject(i).getString("policestation"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((ArrayAdapter<?>) ((Spinner) house.findViewById(R.id.policestation_spinner)).getAdapter()).notifyDataSetChanged();
    }
}
