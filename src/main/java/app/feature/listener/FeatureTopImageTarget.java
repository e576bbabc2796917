/*
 * Glide target that receives a feed item's loaded bitmap and shows it in that item's thumbnail
 * view.
 */
package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class FeatureTopImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    public final FeatureActivity.FeedAdapter.ArticleViewHolder holder;

    public FeatureTopImageTarget(FeatureActivity.FeedAdapter.ArticleViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Called only once the bitmap is ready, so a failed load never reaches this method.
     */
    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        holder.thumbnail.setImageBitmap(bitmap);
    }
}
