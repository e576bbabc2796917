package app.listeners;

import android.view.View;

import com.selvibex.maduraikavalan.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.ApiUrls;

public class BannerResponseHandler implements c.a.b.s.b_2 {
    public final MainActivity activity;

    public BannerResponseHandler(MainActivity mainWindow) {
        this.activity = mainWindow;
    }

    @Override
    public void a(Object obj) {
        JSONObject response = (JSONObject) obj;
        try {
            // A "success" value that is neither "true" nor "false" changes nothing.
            if (response.getString("success").equalsIgnoreCase("true")) {
                JSONArray data = response.getJSONArray("data");
                // Each item overwrites the text, the icon and ApiUrls.token, so the last item
                // wins.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    this.activity.specialText.setText(item.getString("title"));
                    c.b.a.n requestManager = c.b.a.b_2.b(this.activity.context);
                    String image = item.getString("image");
                    // load the image URL into the banner icon
                    c.b.a.l requestBuilder = requestManager.e();
                    requestBuilder.F = image;
                    requestBuilder.L = true;
                    requestBuilder.a(this.activity.specialIcon);
                    ApiUrls.token = item.getString("link");
                }
            } else if (response.getString("success").equalsIgnoreCase("false")) {
                this.activity.sadhuragiriLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A missing key stops the loop, and items already applied stay.
            e.printStackTrace();
        }
    }
}
