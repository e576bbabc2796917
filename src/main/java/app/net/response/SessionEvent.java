/*
 * Wraps session data in a SessionEventProto: the constructor copies timestamp, session id, event
 * type and the attribute map from a SessionEventData holder into a proto builder and keeps the
 * built message in event. SessionEventData is a plain mutable holder that callers fill before
 * construction.
 */
package app.net.response;

import app.net.proto.SessionEventProto;

import java.util.Map;

/**
 * Model class to track the session attributes
 */
public final class SessionEvent {
    public SessionEventProto event;

    public SessionEvent(SessionEventData sessionEvent) {
        final long timestampMillis = sessionEvent.timestamp;
        final String sessionId = sessionEvent.sessionId;
        final Map<String, String> attributes = sessionEvent.attributes;

        final SessionEventProto.Builder builder = SessionEventProto.DEFAULT_INSTANCE.toBuilder();
        builder.setTimestamp(timestampMillis);
        builder.setSessionId(sessionId);
        builder.setEventType(sessionEvent.eventType);
        builder.putAllAttributes(attributes);
        event = builder.build();
    }

    public static final class SessionEventData {
        public long timestamp;
        public String sessionId;
        /** The event's name, e.g. "client.init.success". */
        public String eventType;
        public Map<String, String> attributes;
    }
}
