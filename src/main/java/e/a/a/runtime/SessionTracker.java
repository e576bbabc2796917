/*
 * Tracks the conversation as a stack of SessionState records driven by state machine events, plus
 * a random session id. Partial and complete intents either push new records or merge resolved
 * entity values into the current one. Cancels and completed actions clear the stack. The id is
 * renewed on cancel and whenever the text ready state is left, but not when an action completes.
 */
package e.a.a.runtime;

import app.voice.api.Entity;
import app.voice.api.Intent2;
import app.statemachine.State;
import app.statemachine.StateEvent;
import app.statemachine.ActionCompletedEvent;
import app.statemachine.EntityResolvedEvent;
import app.statemachine.IntentCompleteEvent;
import app.statemachine.IntentPartialEvent;
import app.statemachine.UserCanceledEvent;
import app.statemachine.TextReadyState;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.UUID;

// This class is mutated by the following events:
public final class SessionTracker implements IntentCompleteEvent.Visitor,
        IntentPartialEvent.Visitor,
        UserCanceledEvent.Visitor,
        ActionCompletedEvent.Visitor,
        EntityResolvedEvent.Visitor,
        TextReadyState.TextReadyListener {

    public static SessionTracker instance;
    public String sessionId;
    public SessionState current;
    /**
     * current is the record last pushed. Clearing the stack leaves current set, so only the
     * empty-stack test in visitIntentPartial notices that the stack was cleared.
     */
    public Stack<SessionState> stack;

    /**
     * Needs current to be set by an earlier startSession. A repeated name overwrites the earlier
     * value.
     */
    public final void recordProperty(EntityResolvedEvent action) {
        String name = action.name;
        String value = action.value;
        if (current.attributes == null) {
            current.attributes = new HashMap<>();
        }
        current.attributes.put(name, value);
    }

    public final void recordAttributes(Intent2 intent) {
        for (Entity entity : intent.getEntities()) {
            // Only resolved entities are kept, so unresolved slots never add keys.
            if (entity.isResolved()) {
                String name = entity.getName();
                String value = entity.getValue();
                if (current.attributes == null) {
                    current.attributes = new HashMap<>();
                }
                current.attributes.put(name, value);
            }
        }
    }

    @Override
    public final void visitUnknown() {

    }

    // New session if we throw out the stack.
    @Override
    public final void visitUserCanceled(UserCanceledEvent event) {
        newSessionId();
        stack.clear();
    }

    @Override
    public final void visitActionCompleted(ActionCompletedEvent event) {
        // Keeps sessionId, unlike a cancel, so the next intent starts a new stack under the same
        // id.
        stack.clear();
    }

    // New session if we start with a new intent.
    @Override
    public final void visitIntentComplete(IntentCompleteEvent event) {
        // Always pushes a new record, even when the name matches the current one.
        Intent2 intent = event.state.interpretation;
        startSession(intent);
    }

    public static final class SessionState {
        public String id;
        /** The page name sent in request headers: the intent name, as id. */
        public String name;
        /** How many sessions were on the stack with this one, this one included. */
        public int depth;
        public int status;
        public Map<String, String> attributes = new HashMap<>();
    }

    public SessionTracker() {
        this.stack = new Stack<>();
        newSessionId();
    }

    public static SessionTracker getInstance() {
        if (instance == null) {
            instance = new SessionTracker();
        }
        return instance;
    }

    public final void newSessionId() {
        this.sessionId = UUID.randomUUID().toString();
    }

    public final void startSession(Intent2 intent) {
        String id = intent.getName();
        this.current = new SessionState();
        this.current.id = id;
        // The record is pushed before depth is read, so the first record has depth 1 and each
        // further push adds one.
        this.stack.push(this.current);
        this.current.name = id;
        this.current.depth = this.stack.size();
        this.current.status = 3;
        recordAttributes(intent);
    }

    // TextReadyListener
    // -----------------

    @Override
    public final void onEnter(TextReadyState state, State cause, StateEvent event) {

    }

    @Override
    public final void onExit(TextReadyState state, State cause, StateEvent event) {
        newSessionId();
    }

    @Override
    public final void visitIntentPartial(IntentPartialEvent event) {
        Intent2 intent = event.state.interpretation;
        // Example: a partial for order pushes depth 1, another partial for order merges its
        // entities, then a partial for track pushes depth 2.
        if (stack.size() == 0 || !intent.getName().equals(current.id)) {
            // If the names differ, or the stack is empty, push a new session.
            startSession(intent);
            return;
        }
        recordAttributes(intent);
    }
}
