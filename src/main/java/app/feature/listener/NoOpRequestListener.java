package app.feature.listener;

import android.graphics.Bitmap;

import com.selvibex.maduraikavalan.feature.FakeDetector;

/**
 * Both callbacks only return false; the holder argument is not kept.
 */
public class NoOpRequestListener implements c.b.a.g.e_2 {

  public NoOpRequestListener(FakeDetector.NewsAdapter.FakeViewHolder fakeViewHolder) {

  }

  @Override
  public boolean a(c.b.a.c.b.A e, Object model, c.b.a.g.a.i target,
      boolean isFirstResource) {
    return false;
  }

  @Override
  public boolean a(Object resource, Object model, c.b.a.g.a.i target,
      c.b.a.c.a_2 dataSource, boolean isFirstResource) {
    // The cast throws if the resource is not a Bitmap.
    Bitmap bitmap = (Bitmap) resource;
    return false;
  }
}
