/*
 * Fills the main screen's banner from a Volley JSON response. On success, each "data" item sets
 * the title text, has Glide load its image URL into the special view, and stores its link in the
 * static ApiUrls.token. When success reads "false", the ss view is hidden instead.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.selvibex.maduraikavalan.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.ApiUrls;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class BannerResponseHandler implements Response.Listener<JSONObject> {
    public final MainActivity activity;

    public BannerResponseHandler(MainActivity mainWindow) {
        this.activity = mainWindow;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getString("success").equalsIgnoreCase("true")) {
                JSONArray data = response.getJSONArray("data");
                // With several items, each one overwrites the previous title, image and link, so
                // only the last item stays shown.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    this.activity.data.setText(item.getString("title"));
                    RequestManager requestManager = Glide.with(this.activity.context);
                    String image = item.getString("image");
                    // load the image URL into the banner icon
                    RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
                    requestBuilder = requestBuilder.load(image);
                    requestBuilder.into(this.activity.special);
                    ApiUrls.token = item.getString("link");
                }
            } else if (response.getString("success").equalsIgnoreCase("false")) {
                this.activity.ss.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
