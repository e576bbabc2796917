package app.net.proto;

import java.io.IOException;

/**
 * Same layout as Request: kind_ is field 1, and payloadCase_ selects one of four payload messages,
 * numbered 2 to 5.
 */
public final class Response extends c.d.c.n<Response, Response.Builder> implements IntentOrBuilder {
    public static volatile c.d.c.y<Response> PARSER;
    public static final Response DEFAULT_INSTANCE = new Response();
    public int kind_;
    // Field number of the message held in payload_, or 0 when none is set.
    public int payloadCase_ = 0;
    /**
     * The runtime type follows payloadCase_: 2 is TextResponse, 3 SpeechRequest, 4 IntentResponse
     * and 5 HandshakeResponse. a() and b() cast by case, so the two must always be changed
     * together.
     */
    public Object payload_;

    public static final class Builder extends c.d.c.n.a_2<Response, Response.Builder> implements IntentOrBuilder {
        public Builder(byte b) {
            super(Response.DEFAULT_INSTANCE);
        }
    }

    public enum ResponseCase implements c.d.c.o.a_2 {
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
        public final int a() {
            return this.value;
        }

        /**
         * Zero gives RESPONSE_NOT_SET, and any number other than 2 to 5 gives null.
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

    /**
     * Output is in ascending field order. kind_ is omitted when it equals RESPONSE_TEXT, and only
     * the payload named by payloadCase_ is written.
     */
    @Override
    public final void a(c.d.c.i output) throws c.d.c.i.b_2 {
        if (this.kind_ != ResponseKind.RESPONSE_TEXT.value) {
            output.c(1, this.kind_);
        }
        if (this.payloadCase_ == 2) {
            output.c(2, (TextResponse) this.payload_);
        }
        if (this.payloadCase_ == 3) {
            output.c(3, (SpeechRequest) this.payload_);
        }
        if (this.payloadCase_ == 4) {
            output.c(4, (IntentResponse) this.payload_);
        }
        if (this.payloadCase_ == 5) {
            output.c(5, (HandshakeResponse) this.payload_);
        }
    }

    /**
     * -1 marks an uncomputed size. Every term has to mirror a write in a() so that the stored size
     * matches the output.
     */
    @Override
    public final int b() {
        int size = this.c_4;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.kind_ != ResponseKind.RESPONSE_TEXT.value) {
            size = 0 + c.d.c.i.a(1, this.kind_);
        }
        if (this.payloadCase_ == 2) {
            size += c.d.c.i.a(2, (TextResponse) this.payload_);
        }
        if (this.payloadCase_ == 3) {
            size += c.d.c.i.a(3, (SpeechRequest) this.payload_);
        }
        if (this.payloadCase_ == 4) {
            size += c.d.c.i.a(4, (IntentResponse) this.payload_);
        }
        if (this.payloadCase_ == 5) {
            size += c.d.c.i.a(5, (HandshakeResponse) this.payload_);
        }
        this.c_4 = size;
        return size;
    }

    @Override
    public final Object a(c.d.c.n.i method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Response();
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                c.d.c.n.j visitor = (c.d.c.n.j) arg0;
                Response other = (Response) arg1;
                this.kind_ = visitor.a(this.kind_ != 0, this.kind_, other.kind_ != 0, other.kind_);
                // Only other's case is visited, and the flag says whether this object already
                // holds that same case.
                switch (ResponseCase.forNumber(other.payloadCase_)) {
                    case TEXT_RESPONSE:
                        this.payload_ = visitor.a(this.payloadCase_ == 2, this.payload_, other.payload_);
                        break;
                    case TRANSLATE_RESPONSE:
                        this.payload_ = visitor.a(this.payloadCase_ == 3, this.payload_, other.payload_);
                        break;
                    case INTENT_RESPONSE:
                        this.payload_ = visitor.a(this.payloadCase_ == 4, this.payload_, other.payload_);
                        break;
                    case HANDSHAKE_RESPONSE:
                        this.payload_ = visitor.a(this.payloadCase_ == 5, this.payload_, other.payload_);
                        break;
                    case RESPONSE_NOT_SET:
                        visitor.a(this.payloadCase_ != 0);
                        break;
                    default:
                        break;
                }
                // The case number is taken from other only for this visitor and only when other
                // has one set.
                if (visitor == c.d.c.n.h.a && other.payloadCase_ != 0) {
                    this.payloadCase_ = other.payloadCase_;
                }
                return this;
            case MERGE_FROM_STREAM:
                c.d.c.g input = (c.d.c.g) arg0;
                c.d.c.k registry = (c.d.c.k) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left by 3 plus the wire type; 0 ends the input.
                        int tag = input.k();
                        c.d.c.n.a_2 builder;
                        if (tag != 0) {
                            // Tag 8 is (1 << 3) | 0, the varint field 1.
                            if (tag == 8) {
                                this.kind_ = input.g();
                            } else if (tag == 18) {
                                // Tag 18 is (2 << 3) | 2. A repeat of the case already held is
                                // merged into the existing message, while a different case is
                                // replaced outright.
                                if (this.payloadCase_ == 2) {
                                    builder = (TextResponse.Builder) ((TextResponse) this.payload_).i();
                                } else {
                                    builder = null;
                                }
                                this.payload_ = input.a(TextResponse.DEFAULT_INSTANCE.f(), registry);
                                if (builder != null) {
                                    builder.a((TextResponse) this.payload_);
                                    this.payload_ = builder.d();
                                }
                                this.payloadCase_ = 2;
                            } else if (tag == 26) {
                                if (this.payloadCase_ == 3) {
                                    builder = (SpeechRequest.Builder) ((SpeechRequest) this.payload_).i();
                                } else {
                                    builder = null;
                                }
                                this.payload_ = input.a(SpeechRequest.DEFAULT_INSTANCE.f(), registry);
                                if (builder != null) {
                                    builder.a((SpeechRequest) this.payload_);
                                    this.payload_ = builder.d();
                                }
                                this.payloadCase_ = 3;
                            } else if (tag == 34) {
                                if (this.payloadCase_ == 4) {
                                    builder = (IntentResponse.Builder) ((IntentResponse) this.payload_).i();
                                } else {
                                    builder = null;
                                }
                                this.payload_ = input.a(IntentResponse.DEFAULT_INSTANCE.f(), registry);
                                if (builder != null) {
                                    builder.a((IntentResponse) this.payload_);
                                    this.payload_ = builder.d();
                                }
                                this.payloadCase_ = 4;
                            } else if (tag == 42) {
                                // Tag 42 is (5 << 3) | 2, the length-delimited field 5.
                                if (this.payloadCase_ == 5) {
                                    builder = (HandshakeResponse.Builder) ((HandshakeResponse) this.payload_).i();
                                } else {
                                    builder = null;
                                }
                                this.payload_ = input.a(HandshakeResponse.DEFAULT_INSTANCE.f(), registry);
                                if (builder != null) {
                                    builder.a((HandshakeResponse) this.payload_);
                                    this.payload_ = builder.d();
                                }
                                this.payloadCase_ = 5;
                            } else if (!input.e(tag)) {
                                // Any tag input.e does not accept stops parsing here, the same as
                                // tag 0.
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (c.d.c.p e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // IOException is turned into c.d.c.p first, so callers unwrap one type
                        // from the RuntimeException.
                        throw new RuntimeException(new c.d.c.p(e.getMessage()));
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked creation on the volatile PARSER means at most one parser is built
                // and it is published fully formed.
                c.d.c.y<Response> parser = PARSER;
                if (parser == null) {
                    synchronized (Response.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new c.d.c.n.b_2<>(DEFAULT_INSTANCE);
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
        // This must follow the DEFAULT_INSTANCE initializer, because static initializers run in
        // text order.
        DEFAULT_INSTANCE.g();
    }
}
