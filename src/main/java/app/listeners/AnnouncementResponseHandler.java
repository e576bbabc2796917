/*
 * Handles the announcements response on the main screen. When the success field reads "true", each
 * "data" item's announcement string is wrapped in a TokenHolder and added to the activity's list.
 * Otherwise the view pager is hidden.
 */
package app.listeners;

import android.view.View;

import com.selvibex.maduraikavalan.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.TokenHolder;
import com.android.volley.Response;

public class AnnouncementResponseHandler implements Response.Listener<JSONObject> {
    public final MainActivity activity;

    public AnnouncementResponseHandler(MainActivity mainWindow) {
        this.activity = mainWindow;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // The success flag is read as a string and compared without regard to case, so "TRUE"
            // also counts. A missing key throws JSONException, which the catch below prints.
            if (response.getString("success").equalsIgnoreCase("true")) {
                JSONArray data = response.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    // Every item is appended and the adapter refreshed each time.
                    // account ends as the last item.
                    this.activity.account = new TokenHolder(item.getString("announcement"));
                    this.activity.accounts.add(this.activity.account);
                    this.activity.adapter.notifyDataSetChanged();
                }
                return;
            }
            // Reached for any success value other than true, including "false".
            this.activity.viewPager.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
