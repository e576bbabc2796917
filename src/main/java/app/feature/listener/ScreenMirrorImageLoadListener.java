/*
 * Glide RequestListener for the ScreenMirror image adapter. It returns false from both callbacks,
 * so Glide still delivers the bitmap or the failure to the target.
 */
package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;

// Image load listener that never consumes the result.
public class ScreenMirrorImageLoadListener implements com.bumptech.glide.request.RequestListener<Bitmap> {

    /**
     * The adapter is accepted but not stored.
     */
    public ScreenMirrorImageLoadListener(ScreenMirrorActivity.ImageAdapter adapter) {
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
