/*
 * Click handler for a center row that asks the awareness activity to dial that center's contact
 * number.
 */
package app.feature.listener;

import android.view.View;

import com.selvibex.maduraikavalan.feature.AwarenessActivity;

public class DialClickListener implements View.OnClickListener {

    public final AwarenessActivity.ArticleAdapter.ArticleViewHolder holder;
    public final CenterInfo center;

    public DialClickListener( AwarenessActivity.ArticleAdapter.ArticleViewHolder viewHolder, CenterInfo centerInfo )
    {
        holder = viewHolder;
        center = centerInfo;
    }

    @Override
    public void onClick(View v) {
        // A row with an empty contact number ignores the tap.
        if( !center.contactNumber.equalsIgnoreCase( "" ) )
        {
            holder.articleAdapter.activity.dialNumber( center.contactNumber );
        }
    }
}
