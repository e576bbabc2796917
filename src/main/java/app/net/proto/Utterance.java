/*
 * Wraps a single UTF-8 text string as protobuf-lite field 1, with a Builder whose setText copies
 * the instance on write and then calls the static null-checking setter. writeTo and
 * getSerializedSize both skip the field when the text is empty, so an empty utterance serializes
 * to zero bytes. dynamicMethod creates instances and builders, merges by visitor, parses from a
 * stream and lazily creates the shared parser from the immutable DEFAULT_INSTANCE.
 */
package app.net.proto;

import java.io.IOException;

public final class Utterance extends com.google.protobuf.GeneratedMessageLite<Utterance, Utterance.Builder> implements TranslateOrBuilder {
    public static volatile com.google.protobuf.Parser<Utterance> PARSER;
    public static final Utterance DEFAULT_INSTANCE = new Utterance();
    /**
     * Kept non-null by setText and by parsing; the empty string is the default and is not written.
     */
    public String text_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Utterance, Utterance.Builder> implements TranslateOrBuilder {
        public Builder(byte b) {
            this();
        }

        public Builder() {
            super(Utterance.DEFAULT_INSTANCE);
        }

        public Builder setText(String text) {
            // copyOnWrite detaches the builder from any message already built from it before the
            // text changes.
            copyOnWrite();
            Utterance.setText(instance, text);
            return this;
        }
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (!this.text_.isEmpty()) {
            output.writeString(1, this.text_);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Example: the text "hi" gives 1 tag byte + 1 length byte + 2 data bytes = 4, which is
        // stored for later calls.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.text_.isEmpty()) {
            size = 0 + com.google.protobuf.CodedOutputStream.computeStringSize(1, this.text_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Utterance();
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                Utterance other = (Utterance) arg1;
                // Under the merge visitor, a non-empty text in other replaces this one, and an
                // empty one leaves it unchanged.
                this.text_ = visitor.visitString(!this.text_.isEmpty(), this.text_, !other.text_.isEmpty(), other.text_);
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left by 3 plus the wire type; 0 ends the input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // 10 is field 1 in length-delimited form (1 << 3 | 2);
                            // readStringRequireUtf8 rejects bytes that are not valid UTF-8.
                            if (tag == 10) {
                                this.text_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Errors leave as a RuntimeException wrapping
                        // InvalidProtocolBufferException, since dynamicMethod throws no checked
                        // exceptions.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()));
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<Utterance> parser = PARSER;
                if (parser == null) {
                    synchronized (Utterance.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // Created at most once; the second null check inside the lock covers a
                            // thread that waited while another thread built the parser.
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
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static void setText(Utterance utterance, String text) {
        // Refusing null keeps text_ non-null, which writeTo and getSerializedSize rely on when
        // they call isEmpty.
        if (text == null) {
            throw new NullPointerException();
        }
        utterance.text_ = text;
    }
}
