package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

public class FeatureTopImageRequestListener implements c.b.a.g.e_2 {
    @SuppressWarnings("unused")
    public FeatureTopImageRequestListener(FeatureActivity.FeedAdapter.ArticleViewHolder holder) {
    }

    /**
     * Both callbacks return false and keep no state; the holder passed to the constructor is not
     * stored.
     */
    @Override
    public boolean a(c.b.a.c.b.A e, Object model, c.b.a.g.a.i target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, c.b.a.g.a.i target, c.b.a.c.a_2 dataSource, boolean isFirstResource) {
        // The cast only requires the resource to be a Bitmap; the value is not used.
        Bitmap bitmap = (Bitmap) resource;
        return false;
    }
}
