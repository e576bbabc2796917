/*
 * Drives an intent through numbered steps: the confirmation handler inspects the intent, each
 * pending entity is resolved on the main thread, the action is dispatched, and success or failure
 * is reported. Progress lives in the ResolveState from stateFor. When an entity gets resolved or a
 * required one needs a prompt, the loop posts an event and stops, leaving the stored step for a
 * later start or finish call. Entity callbacks run as ResolveEntityTask or UnresolveEntityTask,
 * whose results come back through postResult and awaitResult, as the action's result does.
 */
package app.flow.action;

import app.conversation.Conversation;
import app.statemachine.ClientStateMachine;
import app.statemachine.ActionFailureEvent;
import app.statemachine.ActionSuccessfulEvent;
import app.statemachine.EntityPromptEvent;
import app.statemachine.EntityResolvedEvent;
import app.statemachine.IntentState;
import app.statemachine.LocaleContext;
import app.util.core.EventTracker;
import app.util.core.ThreadPools;
import app.voice.api.Callback;
import app.voice.api.Entity;
import app.voice.api.Intent2;
import app.outcome.ConfirmationHandler;
import app.outcome.Outcome;
import shared.text.SharedUtils;

import java.util.Locale;

public class ResolveEntityHandler extends ActionHandler {
  private final static String TAG = ResolveEntityHandler.class.getSimpleName();

  /**
   * Set when the loop pauses for a prompt or a resolved entity, and reset at the start of each
   * processStates run.
   */
  public boolean stopped = false;

  public ResolveEntityHandler(Conversation conversation) {
    super(conversation);
  }

  /**
   * Returns FAILURE when check throws, after reporting the exception; unresolveEntity does the
   * same for respond.
   */
  public static Outcome.Status resolveEntity(ConfirmationHandler action, Entity context, Callback callback) {
    Outcome.Status status = Outcome.Status.FAILURE;
    try {
      status = action.check(context, callback);
    } catch(Exception e) {
      reportUserCodeException("onEntityResolved()", e);
    }

    return status;
  }

  public static Outcome.Status unresolveEntity(ConfirmationHandler action, Entity context, Callback callback) {
    Outcome.Status status = Outcome.Status.FAILURE;
    try {
      status = action.respond(context, callback);
    } catch(Exception e) {
      reportUserCodeException("onEntityUnresolved()", e);
    }

    return status;
  }

  /**
   * Copies stored values back onto entities by name. A name stored with a null value still marks
   * the entity modified but leaves its value and resolved flag alone; for example resolvedValues
   * {city: null} only sets city's modified flag.
   */
  public static void applyResolvedValues(Intent2 intent, ResolveState resolveState) {
    for (Entity entity : intent.getEntities()) {
      if (resolveState.resolvedValues.containsKey(entity.getName())) {
        String nameAtResolve = entity.getName();
        String valueAtResolve = resolveState.resolvedValues.get(nameAtResolve);

        EventTracker.trackEvent(Entity.class.getSimpleName(), "resolve");

        if (valueAtResolve != null) {
          entity.value = valueAtResolve;
          entity.resolved = true;
        }

        entity.modified = true;
      }
    }
  }

  @Override
  public final void start(Intent2 intent, app.outcome.ActionHandler action, IntentState state) {
    // The cast requires the action to be a ConfirmationHandler; anything else throws
    // ClassCastException.
    processStates(intent, (ConfirmationHandler)action, state);
  }

  @Override
  public final void finish(Intent2 intent, app.outcome.ActionHandler action, IntentState state) {
    processStates(intent, (ConfirmationHandler)action, state);
  }

  // Steps: 1 start, 2 apply parameters, 3 resolve entities, 4 dispatch action,
  // 5 report success, 6 done, 7 report failure.
  public final void processStates(Intent2 intent, ConfirmationHandler action, IntentState state) {
    // Cleared so a previously paused run can continue.
    this.stopped = false;

    ResolveState resolveState = stateFor(state);
    // Step 6 ends the run; a stop leaves the step unchanged for the next call.
    while(resolveState.step != 6 && !stopped) {
      switch(resolveState.step) {
      case 1:
        resolveState = stateFor(state);
        resolveState.step = 2;
        break;

      case 2:
        resolveState = stateFor(state);
        action.handle(intent, resolveState.callback);
        resolveState.step = 3;
        break;

      case 3:
        resolveState = stateFor(state);
        Outcome.Status entitiesStatus = Outcome.Status.SUCCESS;

        // Walks pendingEntities from the head, removing each one only after it finishes with no
        // stop and no failure. Example: pending [a, b]; a is resolved and its check succeeds, so a
        // is removed. b is still unresolved after respond and is required, so a prompt is posted,
        // stopped is set, and b stays at the head with the step still 3.
        while(true) {
          if (!resolveState.hasPendingEntities()) {
            break;
          }

          Entity entity = intent.getEntity(resolveState.hasPendingEntities() ? resolveState.pendingEntities.get(0) : null);
          // An already resolved entity gets check; an unresolved one gets respond and may then
          // pause the dialog.
          if (entity.isResolved()) {
            resolveState = stateFor(state);
            applyResolvedValues(entity.getIntent(), resolveState);

            ThreadPools.postToMain(new ResolveEntityTask(this, action, entity, resolveState.callback));
            entitiesStatus = awaitResult(state);

            // Only add entities which were modified to list of resolved values to apply later.
            if(entity.modified) {
              // Recorded so applyResolvedValues can copy the value onto the intent's entity before
              // later callbacks and before the action.
              resolveState.resolvedValues.put(entity.getName(), entity.getValue());
            }
          } else {
            resolveState = stateFor(state);
            applyResolvedValues(entity.getIntent(), resolveState);

            ThreadPools.postToMain(new UnresolveEntityTask(this, action, entity, resolveState.callback));
            entitiesStatus = awaitResult(state);

            // Only add entities which were modified to list of resolved values to apply later.
            if(entity.modified) {
              resolveState.resolvedValues.put(entity.getName(), entity.getValue());
            }

            // Pause dialog progress once the entity got resolved, or while a required one needs a prompt.
            if (entity.isResolved()) {
              stopped = true;

              ClientStateMachine machine = ClientStateMachine.getInstance();
              machine.postEvent(new EntityResolvedEvent(entity.getName(), entity.getValue(),
                  new IntentState(IntentState.Stage.ENTITY_RECOGNITION, state.translatedText, state.interpretation,
                      entity, entity.getValue(), state.locale, null)));
            } else {
              EventTracker.trackEvent(Entity.class.getSimpleName(), "isRequired");

              // An optional entity left unresolved does not stop the loop, so it is dropped from
              // the pending list and the next one is tried.
              if (!entity.optional) {
                stopped = true;

                ClientStateMachine machine = ClientStateMachine.getInstance();
                Locale locale = state.locale;
                String entityPrompt = entity.entityData.getQuestion(locale);
                entityPrompt = SharedUtils.expandTemplate(entityPrompt, entity.getIntent());
                machine.postEvent(new EntityPromptEvent(new LocaleContext(entityPrompt, locale),
                    new IntentState(IntentState.Stage.ENTITY_RECOGNITION, state.translatedText, state.interpretation,
                        entity, null, state.locale, null)));
              }
            }
          }

          // Failure is checked before the stop, so a failing status moves to step 7 even when a
          // prompt was just posted.
          if (entitiesStatus == Outcome.Status.FAILURE) {
            resolveState.step = 7;
            break;
          } else if (!stopped) {
            if (resolveState.hasPendingEntities()) {
              resolveState.pendingEntities.remove(0);
            }
          } else if(stopped) {
            break;
          }
        }

        // Unless paused, continue with the action on success, else report the failure.
        if (!stopped) {
          // entitiesStatus holds only the last entity's status; any earlier FAILURE already broke
          // out of the loop.
          resolveState.step = (entitiesStatus == Outcome.Status.FAILURE) ? 7 : 4;
        }
        break;

      case 4:
        resolveState = stateFor(state);
        applyResolvedValues(intent, resolveState);

        // The action's result decides whether the success or failure event is posted.
        Outcome.Status actionStatus = dispatchAction(intent, action, state);
        // Unlike the base start, any status other than FAILURE counts as success here.
        resolveState.step = (actionStatus == Outcome.Status.FAILURE) ? 7 : 5;
        break;

      case 5:
        resolveState = stateFor(state);
        // accept runs on both the success and failure paths before the matching event is posted.
        action.accept(intent, resolveState.callback);

        ClientStateMachine machine = ClientStateMachine.getInstance();
        machine.postEvent(new ActionSuccessfulEvent(state, localizedSuccessMessage(state)));
        resolveState.step = 6;
        break;

      case 7:
        resolveState = stateFor(state);
        action.accept(intent, resolveState.callback);

        machine = ClientStateMachine.getInstance();
        machine.postEvent(new ActionFailureEvent(state, localizedFailureMessage(state)));
        resolveState.step = 6;
        break;
      }
    }
  }
}
