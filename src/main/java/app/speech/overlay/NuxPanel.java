/*
 * Holds the view and flags of the first-time help panel.
 */
package app.speech.overlay;

import android.view.View;
import android.widget.RelativeLayout;

import app.help.IntentCallback;
import app.prompt.LocalizedMessage;
import e.a.a.runtime.PreferenceStore;
import app.voice.resources.Ids;

/**
 * Special panel to render first time user help.
 */
public final class NuxPanel {
  public LocalizedMessage localeSupport; 
  public IntentCallback host;
  public View rootView;
  public boolean enabled = true;

  /**
   * Does nothing until rootView is set.
   */
  public final void hide() {
    if (rootView == null) {
      return;
    }
    
    ((RelativeLayout) rootView.findViewById(Ids.slang_lib_nux_layout)).setVisibility(View.GONE);
    // Clearing this stored flag makes NuxTextUpdater return early on later runs, so the panel
    // stays hidden.
    PreferenceStore.getInstance().setNuxShown(false);
  }
}
