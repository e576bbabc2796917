/*
 * Gate that callers check through requireEnabled. It throws Stage.NotEnabledException while the
 * enabled setting from the latest init or intent success is false. The flag is static and starts
 * true, so calls pass until the first such event says otherwise.
 */
package e.a.a.runtime;

import app.voice.api.Stage;
import app.statemachine.InitSuccessEvent;
import app.statemachine.IntentSuccessEvent;

public final class ConfigGate implements

        // This class is mutated by the following events:
        IntentSuccessEvent.Visitor,
        InitSuccessEvent.Visitor {

    public static ConfigGate instance = new ConfigGate();

    private static final class Flags {
        public static boolean enabled = true;
    }

    public static ConfigGate getInstance() {
        return instance;
    }

    public static void requireEnabled() throws Stage.NotEnabledException {
        if (!Flags.enabled) {
            throw new Stage.NotEnabledException();
        }
    }

    // Visitor interface
    // -----------------

    @Override
    public final void visitUnknown() {

    }

    @Override
    public final void visitIntentSuccess(IntentSuccessEvent event) {
        // Each intent success overwrites the value set at init, so the latest event wins.
        Flags.enabled = event.snapshot.settings.enabled;
    }

    @Override
    public final void visitInitSuccess(InitSuccessEvent event) {
        Flags.enabled = event.config.settings.enabled;
    }
}
