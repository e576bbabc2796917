package app.net.proto;

import java.io.IOException;

/**
 * Protobuf message holding a profile, a label, a score and a description.
 */
public  final class ConfidenceMessage extends
        c.d.c.n<
                ConfidenceMessage, ConfidenceMessage.Builder>
        implements ConfigOrBuilder {
    /**
     * volatile for the double-checked creation in GET_PARSER.
     */
    public static volatile c.d.c.y<ConfidenceMessage> parser;
    public static final ConfidenceMessage defaultInstance = new ConfidenceMessage();
    public Profile status_;
    public float score_;
    public String label_ = "";
    public String description_ = "";

    static {
        defaultInstance.g();
    }

    /**
     * Fields go out in number order, each skipped at its default. The score test uses !=, and
     * -0.0F equals 0F in Java, so negative zero is not written either.
     */
    @Override
    public final void a(c.d.c.i output)
            throws c.d.c.i.b_2 {
        if (status_ != null) {
            output.c(1, status_);
        }
        if (!label_.isEmpty()) {
            output.b(2, label_);
        }
        if (score_ != 0F) {
            output.b(3, score_);
        }
        if (!description_.isEmpty()) {
            output.b(4, description_);
        }
    }

    /**
     * Cached size, -1 until first computed. Keep its conditions identical to those in a().
     */
    @Override
    public final int b() {
        int size = c_4;
        if (size != -1) return size;

        size = 0;
        if (status_ != null) {
            size += c.d.c.i
                    .a(1, status_);
        }
        if (!label_.isEmpty()) {
            size += c.d.c.i
                    .a(2, label_);
        }
        if (score_ != 0F) {
            size += c.d.c.i
                    .a(3, score_);
        }
        if (!description_.isEmpty()) {
            size += c.d.c.i
                    .a(4, description_);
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
                return new ConfidenceMessage();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Merges other in field by field. Strings count as set when not empty, and the score
            // when not zero.
            case VISIT: {
                c.d.c.n.j visitor =
                        (c.d.c.n.j) arg0;
                ConfidenceMessage other = (ConfidenceMessage) arg1;
                status_ = visitor.a(status_, other.status_);
                label_ = visitor.a(
                        !label_.isEmpty(), label_,
                        !other.label_.isEmpty(), other.label_);
                score_ = visitor.a(score_ != 0F, score_,
                        other.score_ != 0F, other.score_);
                description_ = visitor.a(
                        !description_.isEmpty(), description_,
                        !other.description_.isEmpty(), other.description_);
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
                        // Tag 10 is field 1 length-delimited, and 18 and 34 are the strings in
                        // fields 2 and 4. 29 is field 3 as fixed32 (3*8+5), the wire type of a
                        // float.
                        int tag = input.k();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                Profile.Builder subBuilder = null;
                                // A repeated field 1 merges into the profile already read.
                                if (status_ != null) {
                                    subBuilder = (Profile.Builder) status_.i();
                                }
                                status_ = input.a(Profile.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.a(status_);
                                    status_ = (Profile) subBuilder.d();
                                }

                                break;
                            }
                            case 18: {
                                String s = input.j();

                                label_ = s;
                                break;
                            }
                            case 29: {

                                score_ = input.c();
                                break;
                            }
                            case 34: {
                                String s = input.j();

                                description_ = s;
                                break;
                            }
                            default: {
                                // Unknown fields are skipped; a false return ends the read.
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
            // Reached by falling through from MERGE_FROM_STREAM once the loop is done.
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // Builds the parser once; the second null check runs under the class lock.
                if (parser == null) {    synchronized (ConfidenceMessage.class) {
                    if ((parser == null)) {
                        parser = new c.d.c.n.b_2<>(
                                defaultInstance);
                    }
                }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends
            c.d.c.n.a_2<
                    ConfidenceMessage, ConfidenceMessage.Builder>
            implements ConfigOrBuilder {
        public Builder() {
            super(ConfidenceMessage.defaultInstance);
        }
    }
}
