package app.feature.listener;

import com.selvibex.maduraikavalan.feature.QuarantineActivity;

public class QuarantineErrorListener implements c.a.b.s.a_2 {

  public final QuarantineActivity activity;

  public QuarantineErrorListener(QuarantineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(c.a.b.w error) {
    // loadingDialog must already exist; it is dismissed only while showing.
    if (activity.loadingDialog.isShowing()) {
      activity.loadingDialog.dismiss();
    }
    error.printStackTrace();
  }
}
