/*
 * Decodes a Response from a stream and chooses by its kind: a handshake yields a ConfigSnapshot
 * and an intent yields an IntentResponse. Any other kind posts a ClientErrorEvent and returns
 * null.
 */
package app.net.response;

import app.net.proto.Response;
import app.net.proto.ResponseKind;
import app.statemachine.ClientErrorEvent;
import app.statemachine.ClientStateMachine;
import app.util.core.ErrorReport;

import java.io.InputStream;
import java.util.Locale;

/**
 * Base of the parsed backend responses.
 */
public class ResponseParser {

    public static String logTag = "SlangResponse";

    public static ResponseParser parse(InputStream stream, Locale locale) {
        try {
            // parseFrom rejects an uninitialized message
            Response r = Response.DEFAULT_INSTANCE.getParserForType().parseFrom(stream);
            ResponseKind kind = ResponseKind.forNumber(r.kind_);
            if (kind == null) {
                kind = ResponseKind.UNRECOGNIZED;
            }
            switch (kind) {
                case RESPONSE_HANDSHAKE:
                    return new ConfigSnapshot(r);
                case RESPONSE_INTENT:
                    return new IntentResponse(r, locale);
                default:
                    ErrorReport report = new ErrorReport(logTag,
                            ErrorReport.ErrorType.INVALID_RESPONSE_FROM_SERVER,
                            "Unexpected response type: "+ kind.name(), null);
                    ClientStateMachine.getInstance().postEvent(new ClientErrorEvent(report));
                    return null;
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, is thrown again unchanged, though parse declares no
            // exception.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to a type variable is erased, so nothing is checked at run time and the
        // original throwable is thrown. At the call site T is inferred as RuntimeException, which
        // lets a checked type go undeclared.
        throw (T) thrown;
    }
}
