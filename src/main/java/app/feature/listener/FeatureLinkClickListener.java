/*
 * Click listener for a feed item that opens the item's link with a view intent, in whichever app
 * handles that URI.
 */
package app.feature.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class FeatureLinkClickListener implements View.OnClickListener {
    public final FeatureActivity.FeedAdapter.ArticleViewHolder holder;
    public final Article item;

    public FeatureLinkClickListener(FeatureActivity.FeedAdapter.ArticleViewHolder holder, Article item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // An empty link does nothing. The link must be non-null, because equalsIgnoreCase is
        // called on it.
        if (!item.link.equalsIgnoreCase("")) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.link));
            // Starts the intent from the clicked view's context rather than through the holder.
            v.getContext().startActivity(intent);
        }
    }
}
