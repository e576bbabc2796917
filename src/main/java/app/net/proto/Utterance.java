package app.net.proto;

import java.io.IOException;

/**
 * A single string field, text_, at field 1.
 */
public final class Utterance extends c.d.c.n<Utterance, Utterance.Builder> implements TranslateOrBuilder {
    public static volatile c.d.c.y<Utterance> PARSER;
    public static final Utterance DEFAULT_INSTANCE = new Utterance();
    public String text_ = "";

    public static final class Builder extends c.d.c.n.a_2<Utterance, Utterance.Builder> implements TranslateOrBuilder {
        public Builder(byte b) {
            this();
        }

        public Builder() {
            super(Utterance.DEFAULT_INSTANCE);
        }
    }

    /**
     * Empty text is not written, so empty and never-set text are identical on the wire.
     */
    @Override
    public final void a(c.d.c.i output) throws c.d.c.i.b_2 {
        if (!this.text_.isEmpty()) {
            output.b(1, this.text_);
        }
    }

    /**
     * -1 means not yet computed. This size must match what a() writes.
     */
    @Override
    public final int b() {
        int size = this.c_4;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.text_.isEmpty()) {
            size = 0 + c.d.c.i.a(1, this.text_);
        }
        this.c_4 = size;
        return size;
    }

    @Override
    public final Object a(c.d.c.n.i method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Utterance();
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                c.d.c.n.j visitor = (c.d.c.n.j) arg0;
                Utterance other = (Utterance) arg1;
                this.text_ = visitor.a(!this.text_.isEmpty(), this.text_, !other.text_.isEmpty(), other.text_);
                return this;
            case MERGE_FROM_STREAM:
                // There are no nested message fields, so the registry in arg1 is never read here.
                c.d.c.g input = (c.d.c.g) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left by 3 plus the wire type; 0 ends the input.
                        int tag = input.k();
                        if (tag != 0) {
                            // Tag 10 is (1 << 3) | 2, the length-delimited field 1. A later
                            // occurrence overwrites an earlier one.
                            if (tag == 10) {
                                this.text_ = input.j();
                            } else if (!input.e(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (c.d.c.p e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new c.d.c.p(e.getMessage()));
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                c.d.c.y<Utterance> parser = PARSER;
                if (parser == null) {
                    synchronized (Utterance.class) {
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
        DEFAULT_INSTANCE.g();
    }

    /**
     * Null is rejected before text_ is touched. An empty string is accepted, but a() then omits
     * it.
     */
    public static void setText(Utterance utterance, String text) {
        if (text == null) {
            throw new NullPointerException();
        }
        utterance.text_ = text;
    }
}
