/*
 * Glide request listener that observes bitmap loads without acting on them; the view holder passed
 * in is not kept.
 */
package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class FeatureBottomImageRequestListener implements com.bumptech.glide.request.RequestListener<Bitmap> {
    @SuppressWarnings("unused")
    public FeatureBottomImageRequestListener(FeatureActivity.FeedAdapter.ArticleViewHolder holder) {
    }

    /**
     * Returning false from both callbacks leaves Glide to handle the failure, or deliver the
     * bitmap to the target, as usual.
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
