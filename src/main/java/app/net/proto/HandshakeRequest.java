/*
 * Carries six handshake request values as a proto3 lite message and moves them to and from the
 * protobuf wire format. Callers fill a Builder, whose setters copy the wrapped message before the
 * first change and then call the message's own null-checking setters. writeTo and
 * getSerializedSize must agree on which fields are present: an empty string or a zero timestamp
 * counts as absent and is neither written nor counted. dynamicMethod is the single hook through
 * which the library creates instances, merges them, parses bytes into them and hands out the
 * shared parser.
 */
package app.net.proto;

import java.io.IOException;

/**
 * Body of the handshake request (Request case 4): who asks and in which locale. HandshakeTask
 * fills it once per init, and again for the TTS locale when the first locale has no device voice.
 * The timestamp is Unix time in seconds.
 */
public final class HandshakeRequest extends com.google.protobuf.GeneratedMessageLite<HandshakeRequest, HandshakeRequest.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Created lazily by the GET_PARSER case; volatile so that a thread seeing a non-null value
     * also sees the fully built parser.
     */
    public static volatile com.google.protobuf.Parser<HandshakeRequest> PARSER;
    /**
     * Shared empty message that every Builder starts from and that the parser is built around; the
     * static block below marks it immutable before any other code can reach it.
     */
    public static final HandshakeRequest DEFAULT_INSTANCE = new HandshakeRequest();
    /**
     * String fields start empty rather than null and the setters reject null, so the isEmpty
     * presence checks in writeTo, getSerializedSize and VISIT never meet a null.
     */
    public String appId = "";
    public String accessKey = "";
    public String sessionId = "";
    public String requestId = "";
    public String localeCode = "";
    /**
     * Written as a plain int64 varint, so a negative value would take ten bytes; zero is the
     * default and is left off the wire.
     */
    public long timestamp;

    static {
        // Runs through the MAKE_IMMUTABLE case, which has nothing to freeze here because the
        // message has no repeated fields.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Every setter calls copyOnWrite first, so the first change copies the wrapped message instead
     * of altering DEFAULT_INSTANCE or a message already built; each returns this for chaining.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<HandshakeRequest, HandshakeRequest.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(HandshakeRequest.DEFAULT_INSTANCE);
        }

        public Builder setAppId(String value) {
            copyOnWrite();
            instance.setAppId(value);
            return this;
        }

        public Builder setAccessKey(String value) {
            copyOnWrite();
            instance.setAccessKey(value);
            return this;
        }

        public Builder setSessionId(String value) {
            copyOnWrite();
            instance.setSessionId(value);
            return this;
        }

        public Builder setRequestId(String value) {
            copyOnWrite();
            instance.setRequestId(value);
            return this;
        }

        public Builder setLocaleCode(String value) {
            copyOnWrite();
            instance.setLocaleCode(value);
            return this;
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }
    }

    public final String getAppId() {
        return this.appId;
    }

    public final void setAppId(String value) {
        // Rejecting null here makes the failure point at the caller; a null that got through would
        // only fail later, at isEmpty in writeTo.
        if (value == null) {
            throw new NullPointerException();
        }
        this.appId = value;
    }

    public final String getAccessKey() {
        return this.accessKey;
    }

    public final void setAccessKey(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.accessKey = value;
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

    public final String getRequestId() {
        return this.requestId;
    }

    public final void setRequestId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.requestId = value;
    }

    public final String getLocaleCode() {
        return this.localeCode;
    }

    public final void setLocaleCode(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.localeCode = value;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * A primitive needs no null check; setting 0 makes the field absent on the wire.
     */
    public final void setTimestamp(long value) {
        this.timestamp = value;
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Field 1 as a length-delimited string: the appId "ab" becomes tag byte 10, length byte 2,
        // then the two UTF-8 bytes.
        if (!this.appId.isEmpty()) {
            output.writeString(1, this.appId);
        }
        if (!this.accessKey.isEmpty()) {
            output.writeString(2, this.accessKey);
        }
        if (!this.sessionId.isEmpty()) {
            output.writeString(3, this.sessionId);
        }
        if (!this.requestId.isEmpty()) {
            output.writeString(4, this.requestId);
        }
        if (!this.localeCode.isEmpty()) {
            output.writeString(5, this.localeCode);
        }
        // Tag 48 is field 6 with varint wire type 0; a value of 1,000,000,000 needs one tag byte
        // plus five varint bytes, six in all.
        if (this.timestamp != 0L) {
            output.writeInt64(6, this.timestamp);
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
        if (!this.appId.isEmpty()) {
            // computeStringSize counts tag, length prefix and UTF-8 bytes, so "ab" adds 1 + 1 + 2
            // = 4, matching the bytes writeTo emits.
            size += com.google.protobuf.CodedOutputStream.computeStringSize(1, this.appId);
        }
        if (!this.accessKey.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.accessKey);
        }
        if (!this.sessionId.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(3, this.sessionId);
        }
        if (!this.requestId.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(4, this.requestId);
        }
        if (!this.localeCode.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(5, this.localeCode);
        }
        if (this.timestamp != 0L) {
            size += com.google.protobuf.CodedOutputStream.computeInt64Size(6, this.timestamp);
        }
        // Cached so that later calls, such as the length prefix written before this message when
        // it is nested, skip the walk over the fields.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // A fresh message with every field at its default, which builders copy into and
                // the parser fills.
                return new HandshakeRequest();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Returns null because nothing needs freezing: the message holds no repeated
                // fields.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                // Each field goes to the visitor with a presence flag per side; a merge visitor
                // keeps this value unless the other side has one, so merging appId "" from other
                // into "a" leaves "a", while merging "b" gives "b".
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                HandshakeRequest other = (HandshakeRequest) arg1;
                this.appId = visitor.visitString(!this.appId.isEmpty(), this.appId, !other.appId.isEmpty(), other.appId);
                this.accessKey = visitor.visitString(!this.accessKey.isEmpty(), this.accessKey, !other.accessKey.isEmpty(), other.accessKey);
                this.sessionId = visitor.visitString(!this.sessionId.isEmpty(), this.sessionId, !other.sessionId.isEmpty(), other.sessionId);
                this.requestId = visitor.visitString(!this.requestId.isEmpty(), this.requestId, !other.requestId.isEmpty(), other.requestId);
                this.localeCode = visitor.visitString(!this.localeCode.isEmpty(), this.localeCode, !other.localeCode.isEmpty(), other.localeCode);
                this.timestamp = visitor.visitLong(this.timestamp != 0L, this.timestamp, other.timestamp != 0L, other.timestamp);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                // Reads records until the end tag or an unskippable tag; a later record for the
                // same field overwrites the earlier one, so the last value on the wire wins.
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left by 3 plus the wire type; 0 ends the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); bytes that are not
                            // valid UTF-8 raise InvalidProtocolBufferException.
                            case 10: {
                                this.appId = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                this.accessKey = input.readStringRequireUtf8();
                                break;
                            }
                            case 26: {
                                this.sessionId = input.readStringRequireUtf8();
                                break;
                            }
                            case 34: {
                                this.requestId = input.readStringRequireUtf8();
                                break;
                            }
                            case 42: {
                                this.localeCode = input.readStringRequireUtf8();
                                break;
                            }
                            // 48 = 6 << 3 | 0, the varint form of the timestamp field; a field 6
                            // record of any other wire type is not matched and falls to the
                            // default skip.
                            case 48: {
                                this.timestamp = input.readInt64();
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
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in a RuntimeException with the original as its cause.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O failures become an InvalidProtocolBufferException carrying
                        // only the message text, then are wrapped the same way; the original
                        // exception is not kept as a cause.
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
                    synchronized (HandshakeRequest.class) {
                        if (PARSER == null) {
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any method kind without a case here is refused.
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM breaks out of the switch to here.
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // The Builder wraps DEFAULT_INSTANCE until its first setter call copies it.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<HandshakeRequest> parser() {
        // Goes through the GET_PARSER case, so every caller shares the one lazily created parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
