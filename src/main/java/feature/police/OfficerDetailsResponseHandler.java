/*
 * Fills the officer detail views from the "data" array of the JSON response. Each array element
 * overwrites the same six strings, so only the last element's values reach the views, and an empty
 * array leaves the views untouched. A missing key, or a "data" value that is not an array, raises
 * a JSONException. That exception is printed and stops the update at the point where it occurs.
 */
package feature.police;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfficerDetailsResponseHandler implements Response.Listener<JSONObject> {

    public final OfficerDetailsFragment fragment;

    public OfficerDetailsResponseHandler(OfficerDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject jsonObject = response;
        JSONArray jsonArray;

        try {
            jsonArray = jsonObject.getJSONArray("data");

            if (jsonArray != null && jsonArray.length() > 0) {

                String strname = "";
                String strfile = "";
                String strposition = "";
                String stremail = "";
                String strphoneno = "";
                String strmobileno = "";

                // For elements A then B, the loop ends holding B's name, file, position, email and
                // both numbers.
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject object = jsonArray.getJSONObject(i);
                    strname = object.getString("name");
                    strfile = object.getString("file");
                    strposition = object.getString("position");
                    stremail = object.getString("email");
                    strphoneno = object.getString("phoneno");
                    strmobileno = object.getString("mobileno");
                }

                fragment.headerView.setText(strname);
                // The image is loaded only when the file value is non-empty; Glide decodes it as a
                // bitmap, centre-crops it and sets it into the circular image view.
                if (!strfile.equalsIgnoreCase("")) {
                    RequestBuilder requestBuilder = Glide.with(fragment.imageView.getContext()).asBitmap();
                    // sets the image address as the model to load
                    requestBuilder = requestBuilder.load(strfile);
                    ((RequestBuilder) requestBuilder.centerCrop()).into(fragment.imageView);
                }

                fragment.positionView.setText(strposition);
                fragment.emailView.setText(stremail);
                fragment.phoneView.setText(strphoneno);
                fragment.mobileView.setText(strmobileno);
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }
}
