/*
 * Holds one string and moves it to and from protobuf wire form through the lite runtime. Builders
 * start from the immutable DEFAULT_INSTANCE and copy it before their first change. writeTo and
 * getSerializedSize must agree byte for byte. dynamicMethod is the single switch the runtime calls
 * for new instances, merging, parsing and the shared parser. The value is never null: setValue
 * rejects null, and parsing stores only strings it has read.
 */
package app.net.proto;

import java.io.IOException;

/**
 * Names the entity type a slot takes its values from.
 */
public final class SlotToken extends com.google.protobuf.GeneratedMessageLite<SlotToken, SlotToken.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Volatile so that a thread which sees a non-null PARSER also sees the parser fully built; it
     * is set once, in dynamicMethod's GET_PARSER case.
     */
    public static volatile com.google.protobuf.Parser<SlotToken> PARSER;
    public static final SlotToken DEFAULT_INSTANCE = new SlotToken();
    public String value = "";

    static {
        // Frozen once at class load; every builder and parser is seeded from this shared instance,
        // so it must never change.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SlotToken, SlotToken.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(SlotToken.DEFAULT_INSTANCE);
        }

        public Builder setValue(String value) {
            // Copies the built instance first, so messages already returned by build() keep their
            // old value.
            copyOnWrite();
            instance.setValue(value);
            return this;
        }
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        // Null is refused because a proto3 string has no null; the empty string is the unset
        // value.
        if (value == null) {
            throw new NullPointerException();
        }
        this.value = value;
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (!this.value.isEmpty()) {
            output.writeString(1, this.value);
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
        // Example: value "abc" costs one tag byte, one length byte and three data bytes, 5 in all;
        // an empty value costs 0.
        if (!this.value.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(1, this.value);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SlotToken();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing to freeze: the only field is a String.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                SlotToken other = (SlotToken) arg1;
                // The visitor gets, for each side, whether its value is non-empty and the value
                // itself; what it returns becomes this message's value.
                this.value = visitor.visitString(!this.value.isEmpty(), this.value, !other.value.isEmpty(), other.value);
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
                            // Field 1 with wire type 2 (length-delimited): 1 << 3 | 2 = 10. If
                            // field 1 appears twice, the later string overwrites the earlier.
                            case 10: {
                                // Bytes that are not valid UTF-8 are rejected with
                                // InvalidProtocolBufferException.
                                this.value = input.readStringRequireUtf8();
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
                        // dynamicMethod declares no checked exceptions, so both failures leave the
                        // loop wrapped in a RuntimeException; a plain I/O error is first recast as
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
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
                    synchronized (SlotToken.class) {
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
        // The builder starts at the default, with an empty value.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<SlotToken> parser() {
        // Goes through the GET_PARSER case, so every caller shares the one lazily built parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
