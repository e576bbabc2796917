/*
 * Turns the ScreenMirror image reply into QueryResult entries in the activity's images list, which
 * imageAdapter and viewPager display. Nothing changes unless "success" is "true". A missing key or
 * malformed entry throws a JSONException, which is only printed.
 */
package app.feature.listener;

import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.FormUtils;
import app.common.TextHelper;

// On success, refills the activity's image list (skipping entries without an image),
// refreshes the adapter and sets the pager's offscreen limit.
public class ScreenMirrorImageResponse implements com.android.volley.Response.Listener<JSONObject> {

    public final ScreenMirrorActivity activity;

    public ScreenMirrorImageResponse(ScreenMirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        TextHelper.log("-->", response, "responce-image");
        try {
            if (response.getString("success").equalsIgnoreCase("true")) {
                JSONArray array = response.getJSONArray("data");
                // The list is cleared before parsing, so an exception partway through leaves only
                // the entries read so far.
                activity.images.clear();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        QueryResult result = new QueryResult();
                        result.id = FormUtils.optString(obj, "id");
                        result.image = FormUtils.optString(obj, "image");
                        FormUtils.optString(obj, "feedback");
                        String imageUrl = FormUtils.optString(obj, "image");
                        // Entries whose image is the empty string are left out of both the list
                        // and the count.
                        if (!imageUrl.equalsIgnoreCase("")) {
                            activity.images.add(result);
                        }
                    }
                }
                // imageAdapter may still be null if the reply arrives first; the list is filled
                // either way.
                if (activity.imageAdapter != null) {
                    activity.imageAdapter.notifyDataSetChanged();
                }
                // For an empty list, the count and limit are left as they were. Otherwise every
                // page stays loaded; for example, 4 images give an offscreen limit of 3.
                if (activity.images.size() > 0) {
                    ScreenMirrorActivity.setImageCount(activity, activity.images.size());
                    activity.viewPager.setOffscreenPageLimit(activity.images.size() - 1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
