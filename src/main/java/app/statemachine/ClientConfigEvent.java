/*
 * Event carrying a screen orientation that, when dispatched to the help presenter, moves the
 * trigger button to its saved position for that orientation.
 */
package app.statemachine;

import app.slang.ui.SlangManager;
import app.help.UIProvider;
import app.slang.ui.HelpPresenter;
import e.a.a.runtime.PreferenceStore;
import app.speech.overlay.FloatingButton;
import app.util.core.ViewUtil;

/**
 * Repositions the trigger button for the given orientation from the stored position
 */
public class ClientConfigEvent extends StateEvent {

    public interface Visitor extends StateEventListener {
    }

    @Override
    public final void dispatch(StateEventListener visitor) {
        HelpPresenter presenter = (HelpPresenter) visitor;
        UIProvider provider = presenter.controller;
        // A null controller makes dispatch a no-op.
        if (provider != null) {
            ViewUtil.Orientation config = this.config;
            FloatingButton btn = ((SlangManager) provider).triggerButton;
            // Skips repositioning while the button is being touched, so an ongoing drag is not
            // overridden.
            if (!btn.touching) {
                float px = PreferenceStore.getInstance().getTriggerPosX();
                float py = PreferenceStore.getInstance().getTriggerPosY();
                // -1 in either stored coordinate means nothing is saved; otherwise the point is
                // scaled for this orientation and then applied.
                if (px != -1 && py != -1) {
                    float[] coords = btn.scaleCoordinates(config, px, py);
                    btn.applyCoordinate(config, coords[0], coords[1]);
                }
            }
        }
    }

    public ViewUtil.Orientation config;

    public ClientConfigEvent(ViewUtil.Orientation orientation) {
        config = orientation;
    }
}
