/*
 * Glide target that shows the loaded bitmap in the holder's avatarImage; only the ready callback
 * is overridden, so a failed load leaves that view as it was.
 */
package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.FakeDetector;

public class PrimaryImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

  public final FakeDetector.NewsAdapter.FakeViewHolder owner;

  public PrimaryImageTarget(FakeDetector.NewsAdapter.FakeViewHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onResourceReady(Bitmap bitmap,
      com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
    owner.avatarImage.setImageBitmap(bitmap);
  }
}
