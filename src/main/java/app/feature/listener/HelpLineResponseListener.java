/*
 * Turns one page of help-line entries into QueryItem objects and merges them into the host
 * activity's paged list. It reads and writes activity.page, items and isLoading, which the scroll
 * listener and page runnables also use. A response whose fields all parse ends with
 * refreshAfterDelay, given a status string and the page number after any merge.
 */
package app.feature.listener;

import app.common.TextHelper;
import app.core.FormUtils;
import com.selvibex.maduraikavalan.feature.HelpLineActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpLineResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    public final HelpLineActivity activity;

    public HelpLineResponseListener( HelpLineActivity hostActivity )
    {
        activity = hostActivity;
    }

    @Override
    public void onResponse( JSONObject jsonResponse )
    {
        TextHelper.log("-->",jsonResponse,"responce-help");
        String success = "";

        try
        {
            success = jsonResponse.getString( "success" );

            if( success.equalsIgnoreCase( "true" ) )
            {
                // success is rewritten to "success" on this path and to "" otherwise; that string
                // is what refreshAfterDelay receives.
                success = "success";

                // getJSONArray throws when "data" is missing or not an array, so such a response
                // goes to the catch and refreshAfterDelay is not called.
                JSONArray dataArray = jsonResponse.getJSONArray( "data" );
                JSONObject dataObject = null;

                ArrayList<QueryItem> articles = new ArrayList<>();
                if( dataArray != null )
                {
                    for( int i=0; i<dataArray.length(); i++ )
                    {
                        dataObject = dataArray.getJSONObject( i );

                        QueryItem queryItem = new QueryItem();
                        // Keys map to fields as they stand: id to url, title to name, image to
                        // kind, mobileno to text.
                        queryItem.url = FormUtils.optString( dataObject,"id" );
                        queryItem.name = FormUtils.optString( dataObject,"title" );
                        queryItem.kind = FormUtils.optString( dataObject,"image" );
                        queryItem.text = FormUtils.optString( dataObject,"mobileno" );

                        // Except on page 1, entries for which items.contains is true are left out of this batch.
                        if( activity.page == 1 || !activity.items.contains( queryItem ) )
                        {
                            articles.add( queryItem );
                        }
                    }
                }
                // Page 1 is a full reload, so the old list is cleared before the merge.
                if( activity.page == 1 )
                {
                    activity.items.clear();
                }
                // If hasCommonItem reports an overlap, nothing is added, and page and isLoading
                // keep their values.
                if( !activity.hasCommonItem( activity.items, articles ) )
                {
                    activity.items.addAll( articles );
                    // page moves on only when a batch is merged; for example, after page 1 is
                    // merged page becomes 2, and the next fetch asks for page 2.
                    activity.page++;
                    activity.notifyDataChanged();
                    activity.isLoading = false;
                }
            }
            else
            {
                success = "";
            }
            activity.refreshAfterDelay( success, activity.page );

        } catch( JSONException e ) {
            e.printStackTrace();
        }
    }
}
