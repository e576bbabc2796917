package app.listeners;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.android.volley.Response;
import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.main.FileComplaint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the portal's police stations (data[].policestation) after the prompt entry of the
 * complaint form's station list; the spinner's adapter wraps that same list
 * and is told of the new entries.
 */
public class PoliceStationsCallback implements Response.Listener<JSONObject> {
    public final FileComplaint complaint;

    public PoliceStationsCallback(FileComplaint complaint) {
        this.complaint = complaint;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                complaint.policeStations.add(data.getJSONObject(i).getString("policestation"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((ArrayAdapter<?>) ((Spinner) complaint.findViewById(R.id.police_station_spinner)).getAdapter()).notifyDataSetChanged();
    }
}
