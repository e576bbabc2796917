/*
 * Hides the first-time help panel when its dismiss control is tapped; NuxPanel.hide does all the
 * work.
 */
package app.speech.overlay;

import android.view.View;

public final class NuxDismissListener implements View.OnClickListener {
  public final NuxPanel panel;

  public NuxDismissListener(NuxPanel nuxPanel) {
    panel = nuxPanel;
  }

  @Override
  public final void onClick(View v) {
    panel.hide();
  }
}
