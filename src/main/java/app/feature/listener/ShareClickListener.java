/*
 * Click handler that shares a center's link as plain text through the system chooser.
 */
package app.feature.listener;

import android.content.Intent;
import android.view.View;

import com.selvibex.maduraikavalan.feature.AwarenessActivity;

public class ShareClickListener implements View.OnClickListener {

    public final AwarenessActivity.ArticleAdapter.ArticleViewHolder holder;
    public final CenterInfo center;

    public ShareClickListener( AwarenessActivity.ArticleAdapter.ArticleViewHolder viewHolder, CenterInfo centerInfo )
    {
        holder = viewHolder;
        center = centerInfo;
    }

    @Override
    public void onClick(View v) {
        // A row with an empty link ignores the tap.
        if( !center.link.equalsIgnoreCase( "" ) )
        {
            Intent intent = new Intent( Intent.ACTION_SEND );
            intent.setType( "text/plain" );
            intent.putExtra( Intent.EXTRA_TEXT, center.link );
            // The link is also used as the chooser's title.
            holder.articleAdapter.activity.startActivity( Intent.createChooser( intent, center.link ) );
        }
    }
}
