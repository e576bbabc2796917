/*
 * Handles a direct help action: it posts a ClientReadyEvent to the shared state machine, replaces
 * the intent's affirmative completion text with a direct-help string for the user's locale, and
 * reports success.
 */
package app.command;

import app.voice.api.Callback;
import app.voice.api.Intent2;
import app.outcome.ActionHandler;
import app.outcome.Outcome;
import app.statemachine.ClientReadyEvent;
import app.statemachine.ClientStateMachine;
import e.a.a.runtime.ActivityTracker;
import e.a.a.runtime.UserContext;
import app.util.core.LocaleUtil;
import app.resources.R;

public final class DirectHelpCommand implements ActionHandler {
  @Override
  public final Outcome.Status evaluate(Intent2 intent, Callback callback) {
    ClientStateMachine.getInstance().postEvent(new ClientReadyEvent());
    // The replacement text comes from LocaleUtil.getRandomStringForLocale, which reads the
    // slang_lib_platform__direct_help array resource using the current locale and application.
    intent.getCompletionStatement().overrideAffirmative(LocaleUtil.getRandomStringForLocale(UserContext.instance.locale,
        R.array.slang_lib_platform__direct_help, ActivityTracker.instance.application));
    return Outcome.Status.SUCCESS;
  }
}
