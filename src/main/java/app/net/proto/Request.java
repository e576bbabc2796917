/*
 * Wraps an outgoing request as a protobuf-lite message: an enum kind in field 1 plus at most one
 * payload message chosen from fields 2, 3 and 4. The payload is stored as an untyped Object, and
 * payloadCase_ records which field number it belongs to. writeTo, getSerializedSize and the stream
 * parser all cast payload_ according to payloadCase_, so the two must always be set together.
 * Builder setters copy the instance on write and then call the static setters, which assign
 * payload and case in one step. dynamicMethod also merges two requests through a visitor,
 * switching on the other message's case via RequestCase.
 */
package app.net.proto;

import java.io.IOException;

public final class Request extends com.google.protobuf.GeneratedMessageLite<Request, Request.Builder> implements TextOrBuilder {
    public static volatile com.google.protobuf.Parser<Request> PARSER;
    public static final Request DEFAULT_INSTANCE = new Request();
    // Field number of the message held in payload_, or 0 when none is set.
    public int payloadCase_ = 0;
    /**
     * Holds an AudioRequest, IntentMessage or HandshakeRequest, matching payloadCase_ 2, 3 or 4;
     * it is null until a payload is set.
     */
    public Object payload_;
    /**
     * Raw RequestKind number; writeTo omits it when it equals REQUEST_AUDIO's number.
     */
    public int kind_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Request, Request.Builder> implements TextOrBuilder {
        /**
         * Same as the no-argument constructor; the byte only distinguishes the overload that
         * NEW_BUILDER calls.
         */
        public Builder(byte b) {
            this();
        }

        public Builder() {
            super(Request.DEFAULT_INSTANCE);
        }

        public Builder setKind(RequestKind requestKind) {
            // copyOnWrite clones the instance first if build has already handed it out, so
            // messages built earlier are not changed.
            copyOnWrite();
            instance.setKind(requestKind);
            return this;
        }

        public Builder setHandshakeRequest(HandshakeRequest handshakeRequest) {
            copyOnWrite();
            // Replaces any payload already set, whatever its case, since a request carries only
            // one.
            Request.setHandshakeRequest(instance, handshakeRequest);
            return this;
        }

        public Builder setTextRequest(IntentMessage intentMessage) {
            copyOnWrite();
            Request.setTextRequest(instance, intentMessage);
            return this;
        }
    }

    /**
     * Maps each payload field number to a name. Its numbers must match the payloadCase_ values
     * used by the setters and the serializers.
     */
    public enum RequestCase implements com.google.protobuf.Internal.EnumLite {
        AUDIO_REQUEST(2),
        TEXT_REQUEST(3),
        HANDSHAKE_REQUEST(4),
        REQUEST_NOT_SET(0);
        
        public final int value;

        private RequestCase(int i) {
            this.value = i;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Example: forNumber(3) gives TEXT_REQUEST, forNumber(0) gives REQUEST_NOT_SET, and any
         * number other than 0, 2, 3 or 4 gives null.
         */
        public static RequestCase forNumber(int i) {
            if (i == 0) {
                return REQUEST_NOT_SET;
            }
            switch (i) {
                case 2:
                    return AUDIO_REQUEST;
                case 3:
                    return TEXT_REQUEST;
                case 4:
                    return HANDSHAKE_REQUEST;
                default:
                    return null;
            }
        }
    }

    public final void setKind(RequestKind requestKind) {
        // Rejects null before dereferencing it. Only the enum's number is stored, not the enum
        // itself.
        if (requestKind == null) {
            throw new NullPointerException();
        }
        this.kind_ = requestKind.number;
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (this.kind_ != RequestKind.REQUEST_AUDIO.number) {
            output.writeEnum(1, this.kind_);
        }
        // Each case test matches exactly one payload type, so at most one of these three writes
        // runs per message.
        if (this.payloadCase_ == 2) {
            output.writeMessage(2, (AudioRequest) this.payload_);
        }
        if (this.payloadCase_ == 3) {
            output.writeMessage(3, (IntentMessage) this.payload_);
        }
        if (this.payloadCase_ == 4) {
            output.writeMessage(4, (HandshakeRequest) this.payload_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.kind_ != RequestKind.REQUEST_AUDIO.number) {
            // Example: a kind number of 1 costs one tag byte plus one varint byte, so size starts
            // at 2.
            size = 0 + com.google.protobuf.CodedOutputStream.computeEnumSize(1, this.kind_);
        }
        if (this.payloadCase_ == 2) {
            // computeMessageSize counts the tag and the length prefix ahead of the nested bytes,
            // matching what writeMessage emits.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, (AudioRequest) this.payload_);
        }
        if (this.payloadCase_ == 3) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, (IntentMessage) this.payload_);
        }
        if (this.payloadCase_ == 4) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, (HandshakeRequest) this.payload_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Request();
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                Request other = (Request) arg1;
                this.kind_ = visitor.visitInt(this.kind_ != 0, this.kind_, other.kind_ != 0, other.kind_);
                // The switch follows other's case. Under the merge visitor, a payload of the same
                // case is merged into this one, and a payload of a different case is replaced by
                // other's.
                switch (RequestCase.forNumber(other.payloadCase_)) {
                    case AUDIO_REQUEST:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 2, this.payload_, other.payload_);
                        break;
                    case TEXT_REQUEST:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 3, this.payload_, other.payload_);
                        break;
                    case HANDSHAKE_REQUEST:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 4, this.payload_, other.payload_);
                        break;
                    case REQUEST_NOT_SET:
                        visitor.visitOneofNotSet(this.payloadCase_ != 0);
                        break;
                    default:
                        break;
                }
                // The case number is copied only when merging and only when other holds a payload,
                // so merging a message with no payload keeps this message's payload and case.
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE && other.payloadCase_ != 0) {
                    this.payloadCase_ = other.payloadCase_;
                }
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left by 3 plus the wire type; 0 ends the input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            com.google.protobuf.GeneratedMessageLite.Builder builder;
                            // 8 is field 1 in varint form (1 << 3 | 0); 18, 26 and 34 are fields
                            // 2, 3 and 4 as length-delimited messages.
                            if (tag == 8) {
                                this.kind_ = input.readEnum();
                            } else if (tag == 18) {
                                // A repeat of the same payload field merges into the existing
                                // message. If a different payload field was read earlier, builder
                                // stays null and the new message replaces it, so the last payload
                                // field in the input decides the case.
                                if (this.payloadCase_ == 2) {
                                    builder = (AudioRequest.Builder) ((AudioRequest) this.payload_).toBuilder();
                                } else {
                                    builder = null;
                                }
                                this.payload_ = input.readMessage(AudioRequest.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom((AudioRequest) this.payload_);
                                    this.payload_ = builder.buildPartial();
                                }
                                // Set only after the read succeeds; if readMessage throws,
                                // payload_ and payloadCase_ both keep their earlier values.
                                this.payloadCase_ = 2;
                            } else if (tag == 26) {
                                if (this.payloadCase_ == 3) {
                                    builder = (IntentMessage.Builder) ((IntentMessage) this.payload_).toBuilder();
                                } else {
                                    builder = null;
                                }
                                this.payload_ = input.readMessage(IntentMessage.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom((IntentMessage) this.payload_);
                                    this.payload_ = builder.buildPartial();
                                }
                                this.payloadCase_ = 3;
                            } else if (tag == 34) {
                                if (this.payloadCase_ == 4) {
                                    builder = (HandshakeRequest.Builder) ((HandshakeRequest) this.payload_).toBuilder();
                                } else {
                                    builder = null;
                                }
                                this.payload_ = input.readMessage(HandshakeRequest.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom((HandshakeRequest) this.payload_);
                                    this.payload_ = builder.buildPartial();
                                }
                                this.payloadCase_ = 4;
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Wrapped as unchecked because dynamicMethod cannot throw checked
                        // exceptions.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // The IOException message is rewrapped in com.google.protobuf.InvalidProtocolBufferException, so both failure paths
                        // reach the caller as a RuntimeException around the same type.
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()));
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                // Falls out of the switch to the final return of DEFAULT_INSTANCE.
                break;
            case GET_PARSER:
                com.google.protobuf.Parser<Request> parser = PARSER;
                if (parser == null) {
                    synchronized (Request.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // Built once under the class lock; the recheck stops a second thread
                            // from replacing a parser that was installed while it waited.
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case MAKE_IMMUTABLE:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    static {
        // Marks the shared default instance immutable when the class loads, before builders or the
        // parser start from it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Static form of setKind that takes the target request, with the same null check.
     */
    public static void setRequestKind(Request request, RequestKind requestKind) {
        request.setKind(requestKind);
    }

    public static void setHandshakeRequest(Request request, HandshakeRequest handshakeRequest) {
        // Refusing null keeps the rule that payloadCase_ 4 always goes with a HandshakeRequest in
        // payload_.
        if (handshakeRequest == null) {
            throw new NullPointerException();
        }
        request.payload_ = handshakeRequest;
        request.payloadCase_ = 4;
    }

    /**
     * Stores the IntentMessage under case 3, the number writeTo uses to emit it as field 3.
     */
    public static void setTextRequest(Request request, IntentMessage intentMessage) {
        if (intentMessage == null) {
            throw new NullPointerException();
        }
        request.payload_ = intentMessage;
        request.payloadCase_ = 3;
    }
}
