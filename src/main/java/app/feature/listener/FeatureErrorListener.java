package app.feature.listener;

import com.selvibex.maduraikavalan.feature.FeatureActivity;

/**
 * Errors are only logged; the activity is neither kept nor told.
 */
public class FeatureErrorListener implements c.a.b.s.a_2 {

  public FeatureErrorListener(FeatureActivity activity) {

  }

  @Override
  public void a(c.a.b.w error) {
    error.printStackTrace();
  }
}
