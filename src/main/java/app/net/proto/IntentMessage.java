package app.net.proto;

import java.io.IOException;

/**
 * Protobuf message holding a request header, a label, a payload and a count.
 */
public  final class IntentMessage extends
        c.d.c.n<
                IntentMessage, IntentMessage.Builder>
        implements ErrorOrBuilder {
    /**
     * volatile, so a parser built under the lock in GET_PARSER is seen fully by other threads.
     */
    public static volatile c.d.c.y<IntentMessage> PARSER;
    public static final IntentMessage DEFAULT_INSTANCE = new IntentMessage();
    public RequestHeader header_;
    public int count_;
    public String label_ = "";
    public c.d.c.f_2 payload_ = c.d.c.f_2.a;

    static {
        DEFAULT_INSTANCE.g();
    }

    public static void setHeader(IntentMessage message, RequestHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.header_ = value;
    }

    public static void setLabel(IntentMessage message,
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.label_ = value;
    }

    /**
     * Writes fields in number order and skips those at their default, as proto3 does. The payload
     * is written by hand: tag 26 is field 3 times 8 plus wire type 2 (length-delimited), 3*8+2.
     */
    @Override
    public final void a(c.d.c.i output)
            throws c.d.c.i.b_2 {
        if (header_ != null) {
            output.c(1, header_);
        }
        if (!label_.isEmpty()) {
            output.b(2, label_);
        }
        if (!payload_.isEmpty()) {
            c.d.c.i.a_2 encoder = (c.d.c.i.a_2) output;
            encoder.j(26);
            encoder.b(payload_);
        }
        if (count_ != 0) {
            output.c(4, count_);
        }
    }

    /**
     * The size is cached in c_4, where -1 means not yet computed. It must count exactly the fields
     * a() writes, under the same conditions.
     */
    @Override
    public final int b() {
        int size = c_4;
        if (size != -1) return size;

        size = 0;
        if (header_ != null) {
            size += c.d.c.i
                    .a(1, header_);
        }
        if (!label_.isEmpty()) {
            size += c.d.c.i
                    .a(2, label_);
        }
        if (!payload_.isEmpty()) {
            size += c.d.c.i.c(3)
                    + c.d.c.i.b(payload_.size());
        }
        if (count_ != 0) {
            size += c.d.c.i
                    .b(4, count_);
        }
        c_4 = size;
        return size;
    }

    @Override
    public final Object a(
            c.d.c.n.i method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new IntentMessage();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Merges other in field by field. A scalar counts as set when it differs from its
            // default, and the payload when it is not the shared empty constant.
            case VISIT: {
                c.d.c.n.j visitor =
                        (c.d.c.n.j) arg0;
                IntentMessage other = (IntentMessage) arg1;
                header_ = visitor.a(header_, other.header_);
                label_ = visitor.a(
                        !label_.isEmpty(), label_,
                        !other.label_.isEmpty(), other.label_);
                payload_ = visitor.a(payload_ != c.d.c.f_2.a,
                        payload_, other.payload_ != c.d.c.f_2.a, other.payload_);
                count_ = visitor.a(count_ != 0, count_, other.count_ != 0, other.count_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                c.d.c.g input =
                        (c.d.c.g) arg0;
                c.d.c.k extensionRegistry =
                        (c.d.c.k) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number times 8 plus the wire type. 10, 18 and 26 are
                        // fields 1 to 3 length-delimited, 32 is field 4 as a varint, and 0 means
                        // end of input.
                        int tag = input.k();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                RequestHeader.Builder subBuilder = null;
                                // A header read twice is merged into the earlier one rather than
                                // replacing it.
                                if (header_ != null) {
                                    subBuilder = (RequestHeader.Builder) header_.i();
                                }
                                header_ = input.a(RequestHeader.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.a(header_);
                                    header_ = (RequestHeader) subBuilder.d();
                                }

                                break;
                            }
                            case 18: {
                                String s = input.j();

                                label_ = s;
                                break;
                            }
                            case 26: {
                                c.d.c.f_2 bs = input.b();

                                payload_ = bs;
                                break;
                            }
                            case 32: {
                                count_ = input.g();
                                break;
                            }
                            default: {
                                // Unknown fields are skipped; a false return stops the loop.
                                if (!input.e(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (c.d.c.p e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new c.d.c.p(
                                        e.getMessage()));
                    }
                }
            }
            // MERGE_FROM_STREAM has no return of its own and falls through to here after the loop.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {    synchronized (IntentMessage.class) {
                    if ((PARSER == null)) {
                        PARSER = new c.d.c.n.b_2<>(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends
            c.d.c.n.a_2<
                    IntentMessage, IntentMessage.Builder>
            implements ErrorOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
