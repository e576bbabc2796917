package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class FeatureTopImageTarget extends c.b.a.g.a.g {
    public final FeatureActivity.FeedAdapter.ArticleViewHolder holder;

    public FeatureTopImageTarget(FeatureActivity.FeedAdapter.ArticleViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The resource must be a Bitmap or the cast throws; it is shown in the holder's thumbnail
     * view.
     */
    @Override
    public void a(Object resource, c.b.a.g.b.b_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        holder.thumbnail.setImageBitmap(bitmap);
    }
}
