/*
 * A protobuf-lite message holding one header (field 1) and a repeated list of session events
 * (field 2). Events are added through Builder or the add methods, and each of these first makes
 * the list mutable. The runtime calls dynamicMethod to parse, merge, freeze and create parsers.
 * writeTo, getSerializedSize and the parse loop must use the same field numbers, and events keep
 * the order in which they were added or read.
 */
package app.net.proto;

import java.io.IOException;

/**
 * A batch of analytics events under one header.
 */
public final class AnalyticsRequest extends com.google.protobuf.GeneratedMessageLite<AnalyticsRequest, AnalyticsRequest.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Volatile, so the double-checked creation in GET_PARSER hands a fully built parser to other
     * threads.
     */
    public static volatile com.google.protobuf.Parser<AnalyticsRequest> PARSER;
    public static final AnalyticsRequest DEFAULT_INSTANCE = new AnalyticsRequest();
    public AnalyticsHeader header;
    /**
     * Starts as the runtime's shared empty list, which cannot be changed; ensureEventsIsMutable
     * swaps in a private copy before the first add.
     */
    public com.google.protobuf.Internal.ProtobufList<SessionEventProto> events = com.google.protobuf.GeneratedMessageLite.<SessionEventProto>emptyProtobufList();

    static {
        // Frozen at class load, together with its empty events list, so the shared default is
        // never changed afterwards.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Every setter and adder copies the builder's instance first, so messages already built keep
     * their own events.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AnalyticsRequest, AnalyticsRequest.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(AnalyticsRequest.DEFAULT_INSTANCE);
        }

        public Builder setHeader(AnalyticsHeader value) {
            copyOnWrite();
            instance.setHeader(value);
            return this;
        }

        /**
         * Appends one event at the end of the list; a null event throws NullPointerException in
         * the message's addEvents.
         */
        public Builder addEvents(SessionEventProto value) {
            copyOnWrite();
            instance.addEvents(value);
            return this;
        }

        /**
         * Appends every value in iteration order after the events already present.
         */
        public Builder addAllEvents(Iterable<? extends SessionEventProto> values) {
            copyOnWrite();
            instance.addAllEvents(values);
            return this;
        }
    }

    /**
     * The default instance stands in for an unset header.
     */
    public final AnalyticsHeader getHeader() {
        return this.header == null ? AnalyticsHeader.DEFAULT_INSTANCE : this.header;
    }

    public final void setHeader(AnalyticsHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.header = value;
    }

    public final java.util.List<SessionEventProto> getEventsList() {
        // Returns the live list, not a copy; on a built message MAKE_IMMUTABLE has frozen it.
        return this.events;
    }

    public final void ensureEventsIsMutable() {
        // Copies only when the current list is frozen, so a run of adds copies at most once.
        if (!this.events.isModifiable()) {
            this.events = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.events);
        }
    }

    public final void addEvents(SessionEventProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEventsIsMutable();
        this.events.add(value);
    }

    public final void addAllEvents(Iterable<? extends SessionEventProto> values) {
        ensureEventsIsMutable();
        // The runtime helper appends each value to the list, which is mutable by now.
        com.google.protobuf.AbstractMessageLite.addAll(values, this.events);
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, getHeader());
        }
        // Each event is written as its own field-2 entry with tag 18; three events give three
        // entries, and an empty list writes nothing.
        for (int i = 0; i < this.events.size(); i++) {
            output.writeMessage(2, this.events.get(i));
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
        if (this.header != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getHeader());
        }
        for (int i = 0; i < this.events.size(); i++) {
            // Counts each event's tag, length prefix and body, in step with the loop in writeTo.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, this.events.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AnalyticsRequest();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the events list, so a built message cannot be changed through
                // getEventsList.
                this.events.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                AnalyticsRequest other = (AnalyticsRequest) arg1;
                this.header = visitor.visitMessage(this.header, other.header);
                // visitList combines the two event lists; when merging, other's events are
                // appended after the ones here.
                this.events = visitor.visitList(this.events, other.events);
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
                            // Tag 10 is field 1, that is 1 << 3 | 2; a second header is merged
                            // into the first.
                            case 10: {
                                // A repeated occurrence is merged into the message read before.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.header != null) {
                                    builder = this.header.toBuilder();
                                }
                                this.header = input.readMessage(AnalyticsHeader.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom(this.header);
                                    this.header = (AnalyticsHeader) builder.buildPartial();
                                }
                                break;
                            }
                            case 18: {
                                // Each field-2 entry adds one event, so unlike the header,
                                // repeated entries are kept apart in stream order; the list is
                                // made mutable first, as ensureEventsIsMutable does.
                                if (!this.events.isModifiable()) {
                                    this.events = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.events);
                                }
                                this.events.add(input.readMessage(SessionEventProto.DEFAULT_INSTANCE.getParserForType(), registry));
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
                        // Parse errors leave as an unchecked exception, because dynamicMethod
                        // declares none.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // I/O errors become a parse error carrying the same message before they
                        // are wrapped.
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
                    synchronized (AnalyticsRequest.class) {
                        if (PARSER == null) {
                            // Built once and shared; it parses into messages that start from
                            // DEFAULT_INSTANCE.
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM breaks out of the switch to here.
        return DEFAULT_INSTANCE;
    }

    /**
     * Starts from the empty default, with no header and no events.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * The same parser that the GET_PARSER case builds and caches.
     */
    public static com.google.protobuf.Parser<AnalyticsRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
