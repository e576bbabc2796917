/*
 * Models a request header as a proto3 protobuf-lite message with seven string or long fields and
 * one nested PageStack, and encodes and decodes it in protobuf wire format. Values enter through
 * Builder, whose setters copy the shared instance before writing and then call the message's own
 * setters, which refuse null. writeTo and getSerializedSize walk the same fields in the same order
 * and skip any field left at its default, and the size is cached in memoizedSerializedSize.
 * dynamicMethod answers the runtime's requests for new instances, builders, visitor merges, stream
 * parsing and the lazily built parser, all based on the frozen DEFAULT_INSTANCE.
 */
package app.net.proto;

import java.io.IOException;

/**
 * Header of a text request: session, locales, token, protocol version "1.1", the page stack of
 * the conversation, timestamp and request id. BaseResponse.toProto builds it.
 */
public final class RequestHeader extends com.google.protobuf.GeneratedMessageLite<RequestHeader, RequestHeader.Builder> implements ContextOrBuilder {
    /**
     * Null until the first GET_PARSER request builds it, then shared by every caller of parser().
     */
    public static volatile com.google.protobuf.Parser<RequestHeader> PARSER;
    /**
     * Shared empty message with every string empty, pageStack null and timestamp 0; Builder,
     * newBuilder and the parser all start from it.
     */
    public static final RequestHeader DEFAULT_INSTANCE = new RequestHeader();
    public String sessionId = "";
    public String locale = "";
    public String token = "";
    public String version = "";
    /**
     * Null means unset: writeTo and getSerializedSize then leave out field 5, while getPageStack
     * still returns a non-null default.
     */
    public PageStack pageStack;
    public String defaultLocale = "";
    /**
     * Zero is the unset value and is never written, so a header with timestamp 0 decodes the same
     * as one that never set it.
     */
    public long timestamp;
    public String requestId = "";

    static {
        // Marks the shared default read-only once the class loads; Builder's copyOnWrite takes a
        // fresh copy before the first write, so no builder changes it in place.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Every setter runs copyOnWrite before touching instance, so a message already returned by
     * build() keeps its values when the builder is used again. A null argument gets past
     * copyOnWrite and then fails in the message's setter with NullPointerException, leaving the
     * field as it was.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<RequestHeader, RequestHeader.Builder> implements ContextOrBuilder {
        public Builder() {
            super(RequestHeader.DEFAULT_INSTANCE);
        }

        public Builder setSessionId(String value) {
            copyOnWrite();
            instance.setSessionId(value);
            return this;
        }

        public Builder setLocale(String value) {
            copyOnWrite();
            instance.setLocale(value);
            return this;
        }

        public Builder setToken(String value) {
            copyOnWrite();
            instance.setToken(value);
            return this;
        }

        public Builder setVersion(String value) {
            copyOnWrite();
            instance.setVersion(value);
            return this;
        }

        public Builder setPageStack(PageStack value) {
            copyOnWrite();
            instance.setPageStack(value);
            return this;
        }

        public Builder setDefaultLocale(String value) {
            copyOnWrite();
            instance.setDefaultLocale(value);
            return this;
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }

        public Builder setRequestId(String value) {
            copyOnWrite();
            instance.setRequestId(value);
            return this;
        }
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    /**
     * Null is refused; an empty string is accepted but is the proto3 default, so writeTo omits
     * field 1 and a decoded copy reads the same as unset. The other string setters keep the same
     * rule.
     */
    public final void setSessionId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sessionId = value;
    }

    public final String getLocale() {
        return this.locale;
    }

    public final void setLocale(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.locale = value;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.token = value;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.version = value;
    }

    /**
     * The default instance stands in for an unset pageStack.
     */
    public final PageStack getPageStack() {
        return this.pageStack == null ? PageStack.DEFAULT_INSTANCE : this.pageStack;
    }

    /**
     * Any non-null value marks field 5 as present, even PageStack.DEFAULT_INSTANCE, which writeTo
     * then sends as an empty nested message of two bytes: the tag and a zero length.
     */
    public final void setPageStack(PageStack value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.pageStack = value;
    }

    public final String getDefaultLocale() {
        return this.defaultLocale;
    }

    public final void setDefaultLocale(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.defaultLocale = value;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * A primitive needs no null check; 0 is the unset value and is never written.
     */
    public final void setTimestamp(long value) {
        this.timestamp = value;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final void setRequestId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.requestId = value;
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Example: sessionId "abc" with every other field at its default writes tag byte 10,
        // length byte 3 and the three UTF-8 bytes, five bytes in all.
        if (!this.sessionId.isEmpty()) {
            output.writeString(1, this.sessionId);
        }
        if (!this.locale.isEmpty()) {
            output.writeString(2, this.locale);
        }
        if (!this.token.isEmpty()) {
            output.writeString(3, this.token);
        }
        if (!this.version.isEmpty()) {
            output.writeString(4, this.version);
        }
        // Tests the field and not getPageStack, because the getter never returns null and would
        // make field 5 look always present.
        if (this.pageStack != null) {
            output.writeMessage(5, getPageStack());
        }
        if (!this.defaultLocale.isEmpty()) {
            output.writeString(6, this.defaultLocale);
        }
        // Written as a varint, so a negative timestamp takes ten bytes after the tag.
        if (this.timestamp != 0L) {
            output.writeInt64(7, this.timestamp);
        }
        if (!this.requestId.isEmpty()) {
            output.writeString(8, this.requestId);
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not computed yet; any other cached value is returned as is.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Each present field adds its tag bytes, any length prefix and its payload; with only
        // sessionId "abc" set the total is 1 + 1 + 3 = 5, matching writeTo.
        size = 0;
        if (!this.sessionId.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(1, this.sessionId);
        }
        if (!this.locale.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.locale);
        }
        if (!this.token.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(3, this.token);
        }
        if (!this.version.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(4, this.version);
        }
        if (this.pageStack != null) {
            // computeMessageSize asks the nested PageStack for its own size and adds field 5's tag
            // and the length prefix.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, getPageStack());
        }
        if (!this.defaultLocale.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(6, this.defaultLocale);
        }
        if (this.timestamp != 0L) {
            size += com.google.protobuf.CodedOutputStream.computeInt64Size(7, this.timestamp);
        }
        if (!this.requestId.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(8, this.requestId);
        }
        // Nothing in this class resets the cache, so the stored size counts the fields as they
        // stood at the first call.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Single entry point through which the protobuf-lite runtime asks the message to create,
        // freeze, merge or parse itself; arg0 and arg1 mean different things for each
        // MethodToInvoke. Only MERGE_FROM_STREAM leaves the switch; every other case returns or
        // throws inside it.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RequestHeader();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // arg0 is the visitor and arg1 the other message. A merging visitor takes other's
            // value for each field whose flag is true and keeps this one's otherwise, so a merge
            // never clears a string back to empty or the timestamp back to 0.
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                RequestHeader other = (RequestHeader) arg1;
                this.sessionId = visitor.visitString(!this.sessionId.isEmpty(), this.sessionId, !other.sessionId.isEmpty(), other.sessionId);
                this.locale = visitor.visitString(!this.locale.isEmpty(), this.locale, !other.locale.isEmpty(), other.locale);
                this.token = visitor.visitString(!this.token.isEmpty(), this.token, !other.token.isEmpty(), other.token);
                this.version = visitor.visitString(!this.version.isEmpty(), this.version, !other.version.isEmpty(), other.version);
                // Messages carry no flag: null means absent, and when both sides are set a merging
                // visitor merges the two PageStacks instead of replacing one.
                this.pageStack = visitor.visitMessage(this.pageStack, other.pageStack);
                this.defaultLocale = visitor.visitString(!this.defaultLocale.isEmpty(), this.defaultLocale, !other.defaultLocale.isEmpty(), other.defaultLocale);
                this.timestamp = visitor.visitLong(this.timestamp != 0L, this.timestamp, other.timestamp != 0L, other.timestamp);
                this.requestId = visitor.visitString(!this.requestId.isEmpty(), this.requestId, !other.requestId.isEmpty(), other.requestId);
                return this;
            }
            // arg0 is the input and arg1 the extension registry passed on to nested reads. Strings
            // and the timestamp are assigned, so if one appears twice the last value wins; only
            // pageStack merges repeats.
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
                            // 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2. The
                            // other string cases follow the same pattern, 18 for field 2 up to 66
                            // for field 8.
                            case 10: {
                                // Invalid UTF-8 makes readStringRequireUtf8 throw
                                // InvalidProtocolBufferException, which the catch below wraps.
                                this.sessionId = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                this.locale = input.readStringRequireUtf8();
                                break;
                            }
                            case 26: {
                                this.token = input.readStringRequireUtf8();
                                break;
                            }
                            case 34: {
                                this.version = input.readStringRequireUtf8();
                                break;
                            }
                            case 42: {
                                // A repeated occurrence is merged into the message read before.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.pageStack != null) {
                                    builder = this.pageStack.toBuilder();
                                }
                                this.pageStack = input.readMessage(PageStack.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom(this.pageStack);
                                    this.pageStack = (PageStack) builder.buildPartial();
                                }
                                break;
                            }
                            case 50: {
                                this.defaultLocale = input.readStringRequireUtf8();
                                break;
                            }
                            // 56 is field 7 with wire type 0, a varint: (7 << 3) | 0.
                            case 56: {
                                this.timestamp = input.readInt64();
                                break;
                            }
                            case 66: {
                                this.requestId = input.readStringRequireUtf8();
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
                        // wrapped in an unchecked exception with the original as its cause.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O failures are turned into InvalidProtocolBufferException first,
                        // so the cause has the same type in both cases.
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
                    synchronized (RequestHeader.class) {
                        if (PARSER == null) {
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            // Any MethodToInvoke not listed above is rejected.
            default:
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

    /**
     * Returns the same parser object that GET_PARSER builds and keeps in PARSER.
     */
    public static com.google.protobuf.Parser<RequestHeader> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
