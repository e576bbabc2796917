/*
 * Models an analytics event as a proto3 protobuf-lite message of a timestamp, a session id, a
 * string-to-string attribute map and an event type, and encodes and decodes it in protobuf wire
 * format. Builder setters copy the shared instance before writing. The attribute map is held in a
 * MapFieldLite that must be copied before any write once it has been frozen, and every writer here
 * checks for that first. writeTo and getSerializedSize walk the fields in field-number order and
 * write each map entry as its own nested field-3 message. dynamicMethod handles creation,
 * freezing, visitor merges, stream parsing and the lazily built parser.
 */
package app.net.proto;

import java.io.IOException;
import java.util.Map;

/**
 * One analytics event: when, in which session, its attributes and its type.
 */
public final class SessionEventProto extends com.google.protobuf.GeneratedMessageLite<SessionEventProto, SessionEventProto.Builder> implements EventOrBuilder {
    /**
     * Null until the first GET_PARSER request builds it, then shared by every caller of parser().
     */
    public static volatile com.google.protobuf.Parser<SessionEventProto> PARSER;
    /**
     * Shared empty event with timestamp 0, empty strings and an empty frozen attribute map;
     * builders and the parser start from it.
     */
    public static final SessionEventProto DEFAULT_INSTANCE = new SessionEventProto();
    public long timestamp;
    public String sessionId = "";
    /**
     * Starts as the library's shared empty map field, which is read-only; putAllAttributes and the
     * stream reader replace it with a mutable copy before the first put.
     */
    public com.google.protobuf.MapFieldLite<String, String> attributes = com.google.protobuf.MapFieldLite.<String, String>emptyMapField();
    public String eventType = "";

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SessionEventProto, SessionEventProto.Builder> implements EventOrBuilder {
        public Builder() {
            super(SessionEventProto.DEFAULT_INSTANCE);
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }

        public Builder setSessionId(String value) {
            copyOnWrite();
            instance.setSessionId(value);
            return this;
        }

        /**
         * Adds to the attributes already in the builder and never replaces them as a whole; a key
         * that is already present takes the new value.
         */
        public Builder putAllAttributes(Map<String, String> values) {
            copyOnWrite();
            instance.putAllAttributes(values);
            return this;
        }

        public Builder setEventType(String value) {
            copyOnWrite();
            instance.setEventType(value);
            return this;
        }
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long value) {
        this.timestamp = value;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final void setSessionId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sessionId = value;
    }

    /**
     * Read-only view over the current map; changes must go through putAllAttributes.
     */
    public final Map<String, String> getAttributes() {
        return java.util.Collections.unmodifiableMap(this.attributes);
    }

    public final void putAllAttributes(Map<String, String> values) {
        // A frozen map, either the default's or one frozen by MAKE_IMMUTABLE, is copied first so a
        // shared or built instance is never changed.
        if (!this.attributes.isMutable()) {
            this.attributes = this.attributes.mutableCopy();
        }
        this.attributes.putAll(values);
    }

    public final String getEventType() {
        return this.eventType;
    }

    public final void setEventType(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.eventType = value;
    }

    /**
     * Describes one map entry as a small message with a string key at field 1 and a string value
     * at field 2; kept in a nested class so it is built only when attributes are first written,
     * sized or parsed.
     */
    static final class AttributesDefaultEntryHolder {
        static final com.google.protobuf.MapEntryLite<String, String> defaultEntry = com.google.protobuf.MapEntryLite.<String, String>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING, "", com.google.protobuf.WireFormat.FieldType.STRING, "");
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Written as a varint, so a negative timestamp takes ten bytes after the tag; 0 is not
        // written at all.
        if (this.timestamp != 0L) {
            output.writeInt64(1, this.timestamp);
        }
        if (!this.sessionId.isEmpty()) {
            output.writeString(2, this.sessionId);
        }
        // Each entry goes out as a separate field-3 message in the map's iteration order, and an
        // empty map writes nothing.
        for (Map.Entry<String, String> entry : this.attributes.entrySet()) {
            AttributesDefaultEntryHolder.defaultEntry.serializeTo(output, 3, entry.getKey(), entry.getValue());
        }
        if (!this.eventType.isEmpty()) {
            output.writeString(4, this.eventType);
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not computed yet; any other cached value is returned as is.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.timestamp != 0L) {
            size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, this.timestamp);
        }
        if (!this.sessionId.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.sessionId);
        }
        for (Map.Entry<String, String> entry : this.attributes.entrySet()) {
            // Example: the single entry "a" to "b" costs 3 bytes for the key and 3 for the value
            // inside the entry, plus 1 tag byte and 1 length byte outside it, 8 bytes in all.
            size += AttributesDefaultEntryHolder.defaultEntry.computeMessageSize(3, entry.getKey(), entry.getValue());
        }
        if (!this.eventType.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(4, this.eventType);
        }
        // Nothing in this class resets the cache, so the stored size counts the fields as they
        // stood at the first call.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SessionEventProto();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the map so later putAllAttributes calls or parsing must copy it first;
                // this keeps DEFAULT_INSTANCE's empty map shared and unchanged.
                this.attributes.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                SessionEventProto other = (SessionEventProto) arg1;
                this.timestamp = visitor.visitLong(this.timestamp != 0L, this.timestamp, other.timestamp != 0L, other.timestamp);
                this.sessionId = visitor.visitString(!this.sessionId.isEmpty(), this.sessionId, !other.sessionId.isEmpty(), other.sessionId);
                // A merging visitor adds other's entries to this map, and a key present in both
                // ends with other's value.
                this.attributes = visitor.visitMap(this.attributes, other.attributes);
                this.eventType = visitor.visitString(!this.eventType.isEmpty(), this.eventType, !other.eventType.isEmpty(), other.eventType);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left by 3 plus the wire type; 0 ends the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 8 is field 1 with wire type 0, a varint: (1 << 3) | 0.
                            case 8: {
                                this.timestamp = input.readInt64();
                                break;
                            }
                            case 18: {
                                this.sessionId = input.readStringRequireUtf8();
                                break;
                            }
                            // 26 is field 3 with wire type 2; each occurrence carries one entry,
                            // and a key read a second time overwrites the value read first.
                            case 26: {
                                if (!this.attributes.isMutable()) {
                                    this.attributes = this.attributes.mutableCopy();
                                }
                                AttributesDefaultEntryHolder.defaultEntry.parseInto(this.attributes, input, registry);
                                break;
                            }
                            case 34: {
                                this.eventType = input.readStringRequireUtf8();
                                break;
                            }
                            default:
                                // Unknown fields are skipped; a tag that cannot be skipped ends the input.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so a parse error leaves
                        // wrapped in an unchecked exception that keeps the
                        // InvalidProtocolBufferException as its cause.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked under the class lock, so one parser is built and published whole.
                if (PARSER == null) {
                    synchronized (SessionEventProto.class) {
                        if (PARSER == null) {
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any MethodToInvoke not listed above is rejected.
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM breaks out of the switch to here.
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns a Builder already based on DEFAULT_INSTANCE, the same starting point as new
     * Builder().
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<SessionEventProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
