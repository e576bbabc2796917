package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.FakeDetector;

/**
 * Shows a loaded image in the holder's avatarImage.
 */
public class PrimaryImageTarget extends c.b.a.g.a.g {

  public final FakeDetector.NewsAdapter.FakeViewHolder owner;

  public PrimaryImageTarget(FakeDetector.NewsAdapter.FakeViewHolder owner) {
    this.owner = owner;
  }

  @Override
  public void a(Object resource,
      c.b.a.g.b.b_2 transition) {
    // Throws if the resource is not a Bitmap.
    Bitmap bitmap = (Bitmap) resource;
    owner.avatarImage.setImageBitmap(bitmap);
  }
}
