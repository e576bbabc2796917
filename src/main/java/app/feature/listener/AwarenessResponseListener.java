/*
 * Parses the test-center list for the awareness screen into CenterInfo lists grouped by state and
 * stores them on the host activity. Each entry of "data" carries a "state" name and a "statedata"
 * array; each array becomes one list in activity.articlesByState under that state. The map's keys
 * are then added to activity.stateNames, the adapter is told to redraw, and a state is selected on
 * the activity.
 */
package app.feature.listener;

import app.common.TextHelper;
import app.core.FormUtils;
import com.selvibex.maduraikavalan.R;
import com.selvibex.maduraikavalan.feature.AwarenessActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AwarenessResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    public final AwarenessActivity activity;

    public AwarenessResponseListener( AwarenessActivity hostActivity )
    {
        activity = hostActivity;
    }

    @Override
    public void onResponse(JSONObject jsonResponse )
    {
        // Every raw response is logged before parsing, including ones that later fail.
        TextHelper.log("-->",jsonResponse,"responce-help");

        try
        {
            // getString throws JSONException when "success" is missing, which skips every update;
            // any value other than "true" in any letter case leaves the activity unchanged.
            String success = jsonResponse.getString( "success" );

            if( success.equalsIgnoreCase( "true" ) )
            {
                JSONArray dataArray = jsonResponse.getJSONArray("data");
                if (dataArray != null) {
                    for (int i = 0; i < dataArray.length(); i++) {

                        JSONObject dataObject = dataArray.getJSONObject(i);
                        // An entry without a "statedata" array throws here and ends the parse, so
                        // states stored before it stay in the map but stateNames and the adapter
                        // are not updated.
                        JSONArray stateDataArray = dataObject.getJSONArray("statedata");
                        if (stateDataArray != null) {

                            ArrayList<CenterInfo> articles = new ArrayList<>();
                            for (int j = 0; j < stateDataArray.length(); j++) {

                                JSONObject articleObject = stateDataArray.getJSONObject(j);

                                CenterInfo centerInfo = new CenterInfo();
                                FormUtils.optString( articleObject,"id" );
                                // Every center gets the same fixed image URL; no image field is
                                // read from the response.
                                centerInfo.imageUrl = "https://images.static-collegedunia.com/public/college_data/images/appImage/10477_GTMC_New.jpg";
                                centerInfo.name = FormUtils.optString( articleObject,"centername" );
                                centerInfo.address = FormUtils.optString( articleObject,"address" );
                                centerInfo.link = FormUtils.optString( articleObject,"link" );
                                centerInfo.contactNumber = FormUtils.optString( articleObject,"contactno" );
                                articles.add( centerInfo );
                            }
                            // put replaces, so two entries with the same state keep only the later
                            // list.
                            activity.articlesByState.put(FormUtils.optString( dataObject,"state" ), articles );

                        }
                    }
                }
                // addAll appends without clearing, so a second successful response adds the same
                // keys to stateNames again.
                activity.stateNames.addAll( activity.articlesByState.keySet() );
                activity.recyclerAdapter.notifyDataSetChanged();
                // The text of R.string.selec_lang is what gets passed to selectState.
                String selectedState = activity.getResources().getString( R.string.selec_lang );
                activity.selectState( selectedState );
            }
        }
        catch( JSONException e )
        {
            e.printStackTrace();
        }
    }
}
