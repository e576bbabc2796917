/*
 * Click handler that opens a center's link as a map search in one fixed maps app.
 */
package app.feature.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.selvibex.maduraikavalan.feature.AwarenessActivity;

public class MapClickListener implements View.OnClickListener {

    public final AwarenessActivity.ArticleAdapter.ArticleViewHolder holder;
    public final CenterInfo center;

    public MapClickListener( AwarenessActivity.ArticleAdapter.ArticleViewHolder viewHolder, CenterInfo centerInfo )
    {
        holder = viewHolder;
        center = centerInfo;
    }

    @Override
    public void onClick(View v) {
        // A row with an empty link ignores the tap.
        if( !center.link.equalsIgnoreCase( "" ) )
        {
            try
            {
                // The link is URL-encoded into a geo: query with 0,0 coordinates, so the maps app
                // searches for the text rather than a point.
                Uri intentUri = Uri.parse( "geo:0,0?q=" + Uri.encode( center.link ) );
                Intent intent = new Intent( Intent.ACTION_VIEW, intentUri );
                // Pinning the package makes startActivity throw when that app is not installed;
                // the catch turns any such failure into a short toast.
                intent.setPackage( "com.google.android.apps.maps" );

                holder.articleAdapter.activity.startActivity( intent );
            }
            catch( Exception e )
            {
                Toast.makeText( holder.articleAdapter.context, "Invalid Address", Toast.LENGTH_SHORT ).show();
                e.printStackTrace();
            }
        }
    }
}
