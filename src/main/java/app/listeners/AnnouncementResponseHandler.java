package app.listeners;

import android.view.View;

import com.selvibex.maduraikavalan.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.TokenHolder;

public class AnnouncementResponseHandler implements c.a.b.s.b_2 {
    public final MainActivity activity;

    public AnnouncementResponseHandler(MainActivity mainWindow) {
        this.activity = mainWindow;
    }

    @Override
    public void a(Object obj) {
        JSONObject response = (JSONObject) obj;
        try {
            // Any "success" other than "true" hides the pager.
            if (response.getString("success").equalsIgnoreCase("true")) {
                JSONArray data = response.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    // Every item is appended and the adapter refreshed each time.
                    // currentAnnouncement ends as the last item.
                    this.activity.currentAnnouncement = new TokenHolder(item.getString("announcement"));
                    this.activity.announcements.add(this.activity.currentAnnouncement);
                    this.activity.announcementAdapter.refresh();
                }
                return;
            }
            this.activity.viewPager.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
