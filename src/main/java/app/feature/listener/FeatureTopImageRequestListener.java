/*
 * Glide request listener for a feed item's top image that only observes the load; the view holder
 * it is given is not stored.
 */
package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class FeatureTopImageRequestListener implements com.bumptech.glide.request.RequestListener<Bitmap> {
    @SuppressWarnings("unused")
    public FeatureTopImageRequestListener(FeatureActivity.FeedAdapter.ArticleViewHolder holder) {
    }

    /**
     * Returning false from both callbacks lets Glide carry on with its normal failure handling or
     * bitmap delivery.
     */
    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
