/*
 * Turns a backend Response into an Intent2. It takes the intent payload, finds the matching
 * IntentTemplate in the active session, maps the backend status to an intent status and builds a
 * completed, partial or unrecognized intent. convertParam turns each Location2 parameter into an
 * Entity tied to a template parameter, working recursively through list and map items. All of this
 * runs in the constructor, so every field is set once and then stays fixed.
 */
package app.net.response;


import app.voice.api.Entity;
import app.voice.api.Intent2;
import app.prompt.Question;
import e.a.a.model.IntentTemplate;
import e.a.a.model.RankedItem;
import e.a.a.model.Token;
import app.net.proto.IntentResponse2;
import app.net.proto.Location2;
import app.net.proto.Response;
import app.net.proto.StatusCode;
import e.a.a.runtime.ActivityTracker;
import app.statemachine.ClientErrorEvent;
import app.statemachine.ClientStateMachine;
import app.util.core.ErrorReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import app.logging.Logger;

/**
 * Intent Response
 */
public final class IntentResponse extends ResponseParser {

    public final Intent2 intent;

    public final String intentName;

    public final String intentKey;

    public final Locale locale;

    public final IntentResponse2 response;

    public final IntentTemplate context;

    /**
     * When the payload case is not 4, response is the default IntentResponse2, and its intentId
     * and status are used just as they are.
     */
    public IntentResponse(Response response, Locale locale) {
        // payload case 4 holds the intent response
        this.response = response.payloadCase_ == 4 ?
                (IntentResponse2) response.payload_ : IntentResponse2.DEFAULT_INSTANCE;

        // look up the template of the recognized intent
        this.context = ActivityTracker.instance.session.getItem(this.response.intentId);

        // convert the backend status into an intent status
        Intent2.IntentStatus status;
        StatusCode code = StatusCode.forNumber(this.response.getResult().status);
        // forNumber gives null for a number with no constant; UNRECOGNIZED is not
        // STATUS_UNRECOGNIZED, so such a number reaches the default branch below.
        if (code == null) code = StatusCode.UNRECOGNIZED;
        switch (code) {
            case STATUS_SUCCESS:
                status = Intent2.IntentStatus.INTENT_COMPLETED;
                break;
            case STATUS_PARTIAL:
                status = Intent2.IntentStatus.INTENT_PARTIAL;
                break;
            case STATUS_CONFIRM:
                // CONFIRM is treated like SUCCESS
                status = Intent2.IntentStatus.INTENT_COMPLETED;
                break;
            case STATUS_UNRECOGNIZED:
                status = Intent2.IntentStatus.INTENT_UNRECOGNIZED;
                break;
            case STATUS_FAILURE:
                status = Intent2.IntentStatus.INTENT_ERROR;
                break;
            default:
                // Reports the unexpected code to the state machine as a ClientErrorEvent, then
                // carries on and treats the intent as unrecognized.
                ErrorReport report = new ErrorReport("SlangIntentResponse",
                        ErrorReport.ErrorType.FAILURE_PROCESSING_INTENTS,
                        "Unexpected status return from backend - "+ code, null);
                ClientStateMachine.getInstance().postEvent(new ClientErrorEvent(report));
                status = Intent2.IntentStatus.INTENT_UNRECOGNIZED;
                break;
        }

        Intent2 result;
        Intent2.IntentBuilder builder;
        // INTENT_ERROR, set above for STATUS_FAILURE, has no case here, so a failure is logged and
        // also ends up as an unrecognized intent.
        switch (status) {
            case INTENT_COMPLETED:
                result = completedIntent().build();
                break;
            case INTENT_PARTIAL:
                builder = completedIntent();
                // A partial intent keeps every parameter from completedIntent and adds the
                // remaining one as fallbackEntity; its status is then overwritten from COMPLETED
                // to PARTIAL.
                builder.fallbackEntity = convertParam(this.response.getRemainingParam(), context);
                builder.status = Intent2.IntentStatus.INTENT_PARTIAL;
                result = builder.build();
                break;
            case INTENT_UNRECOGNIZED:
                result = unrecognizedIntent();
                break;
            default:
                Logger.error("SlangIntentResponse", "Unexpected status for intent response: "+ status, null);
                result = unrecognizedIntent();
                break;
        }
        this.intent = result;
        // intentName and intentKey come from the result whatever status was chosen, even for an
        // unrecognized intent.
        this.intentName = this.response.getResult().intentName;
        this.intentKey = this.response.getResult().intentKey;
        this.locale = locale;
    }

    /**
     * Returns null for a null param. A name missing from the template gets a new RankedItem built
     * from the param's own name, type and list and map flags. The Entity counts as resolved only
     * with content: a list with at least one item, any map, or a non-empty value.
     */
    public final Entity convertParam(Location2 param, IntentTemplate context) {
        // if null, return as is
        if (param == null) {
            return null;
        }

        String paramName = param.name;
        RankedItem source = context.parameters.get(paramName);

        // unknown parameter, build a default item for it
        if (source == null) {
            source = new RankedItem(
                    param.name,
                    null,
                    new Token(param.typeName),
                    0,
                    false,
                    param.isList,
                    null,
                    new Question(new ArrayList<>(),
                            new ArrayList<>(),
                            new ArrayList<>()),
                    param.isMap, (byte) 0
            );
        }

        // now decode
        List<Entity> list = null;
        Map<String, Entity> map = null;
        String value = null;
        boolean resolved;

        DECODE:
        {
            // A list with no items drops out of the branch and is reset to null as unresolved, so
            // an empty list and a missing one look the same.
            if (param.isList) {
                list = new ArrayList<>();
                if (param.items != null && !param.items.isEmpty()) {
                    for (Location2 item : param.items) {
                        list.add(convertParam(item, context));
                    }
                    resolved = true;
                    break DECODE;
                }
            } else if (param.isMap) {
                map = new LinkedHashMap<>();
                // An empty entries map still counts as resolved: the loop runs zero times and an
                // empty LinkedHashMap is returned.
                Map<String, Location2> map2 = Collections.unmodifiableMap(param.entries);
                if (map2 != null) {
                    for (String key : map2.keySet()) {
                        // Nested values are converted against the same context, so their names are
                        // looked up in the same template parameters.
                        map.put(key, convertParam(map2.get(key), context));
                    }
                    resolved = true;
                    break DECODE;
                }
            } else if (param.value != null && !param.value.isEmpty()) {
                value = param.value;
                resolved = true;
                break DECODE;
            }
            // nothing usable, so the parameter stays unresolved
            list = null;
            map = null;
            value = null;
            resolved = false;
        }

        // The third argument is !param.required, the inverse of the wire flag.
        return new Entity(source, resolved, !param.required, value, list, map);
    }

    /**
     * Converts every response parameter in wire order and returns the builder before build, so the
     * PARTIAL path can still add to it.
     */
    public final Intent2.IntentBuilder completedIntent() {
        List<Entity> params = new ArrayList<>();
        for (Location2 param : this.response.params) {
            params.add(convertParam(param, context));
        }
        Intent2.IntentBuilder builder = new Intent2.IntentBuilder();
        builder.status = Intent2.IntentStatus.INTENT_COMPLETED;
        builder.template = context;
        builder.utterance = this.response.text;
        builder.entities = params;
        return builder;
    }

    /**
     * Carries only the status and the raw utterance text; no template or entities are attached.
     */
    public final Intent2 unrecognizedIntent() {
        Intent2.IntentBuilder builder = new Intent2.IntentBuilder();
        builder.status = Intent2.IntentStatus.INTENT_UNRECOGNIZED;
        builder.utterance = this.response.text;
        return builder.build();
    }
}
