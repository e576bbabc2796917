/*
 * Holds the handshake reply, a nested body message and a server key string, as a proto3 lite
 * message. Builders copy on first write and then call the null-checking setters; the body field
 * stays null until set, and body() hides that by returning the shared default. writeTo,
 * getSerializedSize and the VISIT and MERGE_FROM_STREAM cases of dynamicMethod all treat a null
 * body and an empty serverKey as absent.
 */
package app.net.proto;

import java.io.IOException;

/**
 * The voice server's answer to the handshake (Response case 5): the app's voice model and the
 * server key. ConfigSnapshot reads it through body() and serverKey.
 */
public final class HandshakeResponse extends com.google.protobuf.GeneratedMessageLite<HandshakeResponse, HandshakeResponse.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static volatile com.google.protobuf.Parser<HandshakeResponse> PARSER;
    public static final HandshakeResponse DEFAULT_INSTANCE = new HandshakeResponse();
    /**
     * Null means unset, which differs from a set but empty body: an empty HandshakeBody that was
     * set is still written as tag 10 plus length 0, two bytes, while null writes nothing.
     */
    public HandshakeBody body;
    /**
     * Starts empty, never null, since setServerKey rejects null; empty is left off the wire.
     */
    public String serverKey = "";

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<HandshakeResponse, HandshakeResponse.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(HandshakeResponse.DEFAULT_INSTANCE);
        }

        /**
         * Like the other setter, copies the wrapped message first and then rejects null through
         * the message's setBody.
         */
        public Builder setBody(HandshakeBody value) {
            copyOnWrite();
            instance.setBody(value);
            return this;
        }

        public Builder setServerKey(String value) {
            copyOnWrite();
            instance.setServerKey(value);
            return this;
        }
    }

    /**
     * The default instance stands in for an unset body.
     */
    public final HandshakeBody body() {
        return this.body == null ? HandshakeBody.DEFAULT_INSTANCE : this.body;
    }

    public final void setBody(HandshakeBody value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.body = value;
    }

    public final String getServerKey() {
        return this.serverKey;
    }

    public final void setServerKey(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.serverKey = value;
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Tests the field itself, because body() never returns null and would make an unset body
        // look present.
        if (this.body != null) {
            output.writeMessage(1, body());
        }
        if (!this.serverKey.isEmpty()) {
            output.writeString(2, this.serverKey);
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
        if (this.body != null) {
            // Counts tag, the length varint and the body's own serialized size, the same three
            // parts writeMessage emits in writeTo.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, body());
        }
        if (!this.serverKey.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.serverKey);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HandshakeResponse();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                HandshakeResponse other = (HandshakeResponse) arg1;
                // A merge visitor combines both bodies when both are set and otherwise keeps
                // whichever one is non-null.
                this.body = visitor.visitMessage(this.body, other.body);
                this.serverKey = visitor.visitString(!this.serverKey.isEmpty(), this.serverKey, !other.serverKey.isEmpty(), other.serverKey);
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
                            // Tag 10 is field 1, length-delimited; the builder is taken from the
                            // old body before readMessage replaces the field, since otherwise its
                            // values would be lost.
                            case 10: {
                                // A repeated occurrence is merged into the message read before.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.body != null) {
                                    builder = this.body.toBuilder();
                                }
                                this.body = input.readMessage(HandshakeBody.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    // Fields set in the newly read body override the earlier ones
                                    // and unset fields keep the earlier values; buildPartial skips
                                    // the initialization check.
                                    builder.mergeFrom(this.body);
                                    this.body = (HandshakeBody) builder.buildPartial();
                                }
                                break;
                            }
                            case 18: {
                                // Tag 18 is field 2 (2 << 3 | 2); each new serverKey record
                                // replaces the last.
                                this.serverKey = input.readStringRequireUtf8();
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
                        // dynamicMethod declares no checked exceptions, so parse failures escape
                        // wrapped in a RuntimeException.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Plain I/O failures are first recast as InvalidProtocolBufferException
                        // with only their message text.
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
                    synchronized (HandshakeResponse.class) {
                        if (PARSER == null) {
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

    public static Builder newBuilder() {
        // Returns a Builder over DEFAULT_INSTANCE; nothing is copied until the first setter runs.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<HandshakeResponse> parser() {
        // Shares the single parser created in the GET_PARSER case.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
