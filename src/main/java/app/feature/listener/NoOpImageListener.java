/*
 * Glide request listener that watches bitmap loads without acting on them: both callbacks return
 * false, so Glide goes on to hand the success or failure to the target as usual. The view holder
 * passed in is not kept.
 */
package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.FakeDetector;

public class NoOpImageListener implements com.bumptech.glide.request.RequestListener<Bitmap> {

  public NoOpImageListener(FakeDetector.NewsAdapter.FakeViewHolder fakeViewHolder) {

  }

  @Override
  public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target,
      boolean isFirstResource) {
    return false;
  }

  @Override
  public boolean onResourceReady(Bitmap bitmap, Object model, com.bumptech.glide.request.target.Target<Bitmap> target,
      com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
    return false;
  }
}
