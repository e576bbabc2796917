/*
 * Carries a ResponseKind number in field 1 and at most one payload message among fields 2 to 5,
 * tracked by payloadCase_. Field 2 holds a TextResponse, 3 a SpeechRequest, 4 an IntentResponse2
 * and 5 a HandshakeResponse. writeTo, getSerializedSize and the stream parser cast payload_ by
 * that case number, so payload_ and payloadCase_ must change together. dynamicMethod serves the
 * base class for instance creation, visitor merging, stream parsing and parser lookup. The
 * immutable DEFAULT_INSTANCE is the starting point for each new Builder and for the parser.
 */
package app.net.proto;

import java.io.IOException;

public final class Response extends com.google.protobuf.GeneratedMessageLite<Response, Response.Builder> implements IntentOrBuilder {
    public static volatile com.google.protobuf.Parser<Response> PARSER;
    public static final Response DEFAULT_INSTANCE = new Response();
    /**
     * Raw enum number; writeTo leaves field 1 out when it equals RESPONSE_TEXT's number.
     */
    public int kind_;
    // Field number of the message held in payload_, or 0 when none is set.
    public int payloadCase_ = 0;
    /**
     * Its type is known only through payloadCase_; it starts out null, with the case at 0.
     */
    public Object payload_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Response, Response.Builder> implements IntentOrBuilder {
        /**
         * The byte argument is unused; NEW_BUILDER calls this overload, and the builder starts
         * from DEFAULT_INSTANCE.
         */
        public Builder(byte b) {
            super(Response.DEFAULT_INSTANCE);
        }
    }

    /**
     * Names the payload field numbers; forNumber turns a stored payloadCase_ back into one of
     * these for the VISIT switch.
     */
    public enum ResponseCase implements com.google.protobuf.Internal.EnumLite {
        TEXT_RESPONSE(2),
        TRANSLATE_RESPONSE(3),
        INTENT_RESPONSE(4),
        HANDSHAKE_RESPONSE(5),
        RESPONSE_NOT_SET(0);
        
        public final int value;

        private ResponseCase(int i) {
            this.value = i;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Example: a payloadCase_ of 5 maps to HANDSHAKE_RESPONSE, while 1 or 6 match no case and
         * give null.
         */
        public static ResponseCase forNumber(int i) {
            if (i == 0) {
                return RESPONSE_NOT_SET;
            }
            switch (i) {
                case 2:
                    return TEXT_RESPONSE;
                case 3:
                    return TRANSLATE_RESPONSE;
                case 4:
                    return INTENT_RESPONSE;
                case 5:
                    return HANDSHAKE_RESPONSE;
                default:
                    return null;
            }
        }
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Field 1 is skipped at RESPONSE_TEXT's number, so such a kind adds no bytes.
        if (this.kind_ != ResponseKind.RESPONSE_TEXT.number) {
            output.writeEnum(1, this.kind_);
        }
        // Only the branch matching payloadCase_ runs; with case 0, nothing after field 1 is
        // written.
        if (this.payloadCase_ == 2) {
            output.writeMessage(2, (TextResponse) this.payload_);
        }
        if (this.payloadCase_ == 3) {
            output.writeMessage(3, (SpeechRequest) this.payload_);
        }
        if (this.payloadCase_ == 4) {
            output.writeMessage(4, (IntentResponse2) this.payload_);
        }
        if (this.payloadCase_ == 5) {
            output.writeMessage(5, (HandshakeResponse) this.payload_);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Returns the total cached by an earlier call; -1 means none is stored yet.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.kind_ != ResponseKind.RESPONSE_TEXT.number) {
            size = 0 + com.google.protobuf.CodedOutputStream.computeEnumSize(1, this.kind_);
        }
        if (this.payloadCase_ == 2) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, (TextResponse) this.payload_);
        }
        if (this.payloadCase_ == 3) {
            // Example: a 10-byte nested message at field 3 adds one tag byte, one length byte and
            // the 10 bytes, 12 in all.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, (SpeechRequest) this.payload_);
        }
        if (this.payloadCase_ == 4) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, (IntentResponse2) this.payload_);
        }
        if (this.payloadCase_ == 5) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, (HandshakeResponse) this.payload_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Response();
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                Response other = (Response) arg1;
                this.kind_ = visitor.visitInt(this.kind_ != 0, this.kind_, other.kind_ != 0, other.kind_);
                // Dispatch is on other's case. Under the merge visitor, a matching case merges the
                // two payloads, and any other case takes other's payload outright.
                switch (ResponseCase.forNumber(other.payloadCase_)) {
                    case TEXT_RESPONSE:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 2, this.payload_, other.payload_);
                        break;
                    case TRANSLATE_RESPONSE:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 3, this.payload_, other.payload_);
                        break;
                    case INTENT_RESPONSE:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 4, this.payload_, other.payload_);
                        break;
                    case HANDSHAKE_RESPONSE:
                        this.payload_ = visitor.visitOneofMessage(this.payloadCase_ == 5, this.payload_, other.payload_);
                        break;
                    case RESPONSE_NOT_SET:
                        // Reached when other has no payload; payload_ is not reassigned here.
                        visitor.visitOneofNotSet(this.payloadCase_ != 0);
                        break;
                    default:
                        break;
                }
                // payloadCase_ follows other only when merging and only when other has a payload,
                // keeping case and payload consistent with the assignment above.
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
                        com.google.protobuf.GeneratedMessageLite.Builder builder;
                        if (tag != 0) {
                            // Tag 8 is field 1 as a varint; 18, 26, 34 and 42 are fields 2 to 5 as
                            // length-delimited messages (field << 3 | 2).
                            if (tag == 8) {
                                this.kind_ = input.readEnum();
                            } else if (tag == 18) {
                                // When the same field arrived earlier, the new bytes are merged
                                // into the existing TextResponse through its builder; otherwise
                                // the read message stands alone.
                                if (this.payloadCase_ == 2) {
                                    builder = (TextResponse.Builder) ((TextResponse) this.payload_).toBuilder();
                                } else {
                                    builder = null;
                                }
                                this.payload_ = input.readMessage(TextResponse.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom((TextResponse) this.payload_);
                                    this.payload_ = builder.buildPartial();
                                }
                                this.payloadCase_ = 2;
                            } else if (tag == 26) {
                                if (this.payloadCase_ == 3) {
                                    builder = (SpeechRequest.SpeechRequestBuilder) ((SpeechRequest) this.payload_).toBuilder();
                                } else {
                                    builder = null;
                                }
                                // SpeechRequest exposes its default instance as defaultInstance,
                                // and that instance's parser decodes the field 3 bytes.
                                this.payload_ = input.readMessage(SpeechRequest.defaultInstance.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom((SpeechRequest) this.payload_);
                                    this.payload_ = builder.buildPartial();
                                }
                                this.payloadCase_ = 3;
                            } else if (tag == 34) {
                                if (this.payloadCase_ == 4) {
                                    builder = (IntentResponse2.Builder) ((IntentResponse2) this.payload_).toBuilder();
                                } else {
                                    builder = null;
                                }
                                this.payload_ = input.readMessage(IntentResponse2.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom((IntentResponse2) this.payload_);
                                    this.payload_ = builder.buildPartial();
                                }
                                this.payloadCase_ = 4;
                            } else if (tag == 42) {
                                // Example: 42 = 5 << 3 | 2, the handshake payload. After it,
                                // payloadCase_ is 5 whatever case was read before.
                                if (this.payloadCase_ == 5) {
                                    builder = (HandshakeResponse.Builder) ((HandshakeResponse) this.payload_).toBuilder();
                                } else {
                                    builder = null;
                                }
                                this.payload_ = input.readMessage(HandshakeResponse.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom((HandshakeResponse) this.payload_);
                                    this.payload_ = builder.buildPartial();
                                }
                                this.payloadCase_ = 5;
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in a RuntimeException.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // IOException is turned into com.google.protobuf.InvalidProtocolBufferException first, so callers unwrap one type
                        // from the RuntimeException.
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()));
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                // Breaks to the shared return of DEFAULT_INSTANCE after the switch.
                break;
            case GET_PARSER:
                com.google.protobuf.Parser<Response> parser = PARSER;
                if (parser == null) {
                    synchronized (Response.class) {
                        parser = PARSER;
                        // Rechecked inside the lock so that only the first thread to get there
                        // installs the parser.
                        if (parser == null) {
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
        // Marks the default instance immutable once, at class load, before any builder or parser
        // uses it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
