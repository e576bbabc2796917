/*
 * Glide request listener for a row's bitmap load that keeps no state, ignores the holder passed in
 * and changes nothing itself.
 */
package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.AwarenessActivity;

public class AwarenessImageListener implements com.bumptech.glide.request.RequestListener<Bitmap> {

    public AwarenessImageListener( AwarenessActivity.ArticleAdapter.ArticleViewHolder viewHolder )
    {
    }

    @Override
    public boolean onLoadFailed( com.bumptech.glide.load.engine.GlideException error, Object model,
                      com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource )
    {
        // Returning false lets Glide carry on with its usual failure handling, so the target's own
        // error path still runs.
        return false;
    }

    @Override
    public boolean onResourceReady( Bitmap bitmap, Object model,
                      com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource )
    {
        // False means the bitmap is not consumed here, so Glide still hands it to the target.
        return false;
    }
}
