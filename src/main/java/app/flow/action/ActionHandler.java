/*
 * Runs a user-supplied action for a recognized intent and turns its outcome into a state-machine
 * event. dispatchAction posts an ActionTask to the main thread and then calls awaitResult, while
 * the task calls performAction and hands the status to postResult. start maps that status to a
 * success or failure event carrying a localized completion message. Any exception thrown by user
 * code is reported as a ClientErrorEvent instead of propagating.
 */
package app.flow.action;

import app.conversation.Conversation;
import app.statemachine.ClientStateMachine;
import app.statemachine.ActionFailureEvent;
import app.statemachine.ActionSuccessfulEvent;
import app.statemachine.ClientErrorEvent;
import app.statemachine.IntentState;
import app.statemachine.LocaleContext;
import app.util.core.ErrorReport;
import app.util.core.ThreadPools;
import app.voice.api.Callback;
import app.voice.api.Intent2;
import app.outcome.Outcome;
import shared.text.SharedUtils;

import java.util.Locale;

public class ActionHandler extends AsyncActionHandler {
  // Tag used for logging and error reports.
  public static final String TAG = "i";

  /**
   * Defaults to FAILURE, so an action that throws yields FAILURE after the error is reported.
   */
  public static Outcome.Status performAction(app.outcome.ActionHandler action, Intent2 context, Callback callback) {
    Outcome.Status status = Outcome.Status.FAILURE;
    try {
      status = action.evaluate(context, callback);
    } catch (Exception e) {
      reportUserCodeException("action()", e);
    }

    return status;
  }

  /**
   * Logs the exception and posts an error event carrying its localized message; fnName only labels
   * the log line.
   */
  public static void reportUserCodeException(String fnName, Exception e) {
    SharedUtils.logError(TAG, "USER CODE EXCEPTION in " + fnName, e);
    ClientStateMachine machine = ClientStateMachine.getInstance();
    ErrorReport errorReport = new ErrorReport(ActionHandler.TAG, ErrorReport.ErrorType.USER_CODE_EXCEPTION,
        e.getLocalizedMessage(), null);
    machine.postEvent(new ClientErrorEvent(errorReport));
  }

  public ActionHandler(Conversation conversation) {
    super(conversation);
  }

  public static LocaleContext localizedSuccessMessage(IntentState state) {
    Locale locale = state.locale;
    // Picks the affirmative template for the state's locale and fills it from the interpretation;
    // localizedFailureMessage below differs only in taking the negative template.
    String messageFormat = state.interpretation.getCompletionStatement().getAffirmative(locale);
    String message = SharedUtils.expandTemplate(messageFormat, state.interpretation);
    return new LocaleContext(message, locale);
  }

  public static LocaleContext localizedFailureMessage(IntentState state) {
    Locale locale = state.locale;
    String messageFormat = state.interpretation.getCompletionStatement().getNegative(locale);
    String message = SharedUtils.expandTemplate(messageFormat, state.interpretation);
    return new LocaleContext(message, locale);
  }

  @Override
  public void start(Intent2 intent, app.outcome.ActionHandler action, IntentState state) {
    Outcome.Status actionStatus = dispatchAction(intent, action, state);
    ClientStateMachine machine = ClientStateMachine.getInstance();
    // Only SUCCESS counts here; every other status posts the failure event.
    machine.postEvent((actionStatus == Outcome.Status.SUCCESS) ?
        new ActionSuccessfulEvent(state, localizedSuccessMessage(state)) :
        new ActionFailureEvent(state, localizedFailureMessage(state)));
  }

  @Override
  public void finish(Intent2 intent, app.outcome.ActionHandler action, IntentState state) {
    start(intent, action, state);
  }

  public final Outcome.Status dispatchAction(Intent2 intent, app.outcome.ActionHandler action, IntentState state) {
    // Success if no action handler (considered resolution of the intent to nothing).
    if (action == null) {
      return Outcome.Status.SUCCESS;
    }

    // Create a state where we can track our progress.
    ResolveState resolveState = stateFor(state);

    // Post the action to the main thread.
    ThreadPools.postToMain(new ActionTask(this, action, intent, resolveState.callback));

    // Wait for the result on this thread.
    Outcome.Status status = awaitResult(state);
    return status;
  }
}
