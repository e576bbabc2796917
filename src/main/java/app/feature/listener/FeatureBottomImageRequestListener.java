package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class FeatureBottomImageRequestListener implements c.b.a.g.e_2 {
    @SuppressWarnings("unused")
    public FeatureBottomImageRequestListener(FeatureActivity.FeedAdapter.ArticleViewHolder holder) {
    }

    @Override
    public boolean a(c.b.a.c.b.A e, Object model, c.b.a.g.a.i target, boolean isFirstResource) {
        return false;
    }

    /**
     * Both callbacks return false and keep no state; the cast only requires the resource to be a
     * Bitmap.
     */
    @Override
    public boolean a(Object resource, Object model, c.b.a.g.a.i target, c.b.a.c.a_2 dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        return false;
    }

}
