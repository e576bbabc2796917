package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class FeatureBottomImageTarget extends c.b.a.g.a.g {
    public final FeatureActivity.FeedAdapter.ArticleViewHolder holder;

    public FeatureBottomImageTarget(FeatureActivity.FeedAdapter.ArticleViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The resource must be a Bitmap or the cast throws; it is shown in the holder's avatar view.
     */
    @Override
    public void a(Object resource, c.b.a.g.b.b_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        holder.avatar.setImageBitmap(bitmap);
    }
}
