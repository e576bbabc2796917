/*
 * Holds one string field, name, as a protobuf-lite message and carries its wire logic by hand. A
 * Builder copies the shared frozen default instance on its first write and sets name on that copy.
 * writeTo and getSerializedSize must agree byte for byte, and dynamicMethod is the one entry point
 * the protobuf runtime calls to create, freeze, merge and parse instances.
 */
package app.net.proto;

import java.io.IOException;

/**
 * One entity type of the voice model; only its name is kept, as a Token.
 */
public final class EntityProto extends com.google.protobuf.GeneratedMessageLite<EntityProto, EntityProto.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Stays null until the first GET_PARSER request; volatile so a thread that reads it non-null
     * also sees the fully built parser.
     */
    public static volatile com.google.protobuf.Parser<EntityProto> PARSER;
    /**
     * Empty message shared by every caller: the template that builders copy and parsers start
     * from, and the value returned for IS_INITIALIZED and after a stream merge.
     */
    public static final EntityProto DEFAULT_INSTANCE = new EntityProto();
    /**
     * The empty string is the unset value, so a message with name "" serializes to zero bytes. It
     * is never null, since setName rejects null.
     */
    public String name = "";

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Each setter calls copyOnWrite first, so a message the builder handed out earlier is left as
     * it was when the builder is changed again.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<EntityProto, EntityProto.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(EntityProto.DEFAULT_INSTANCE);
        }

        public Builder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Null is rejected because proto3 has no null strings; pass "" to clear the field.
     */
    public final void setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.name = value;
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (!this.name.isEmpty()) {
            // For name "abc" this writes the tag byte 10, a length byte 3 and the three bytes,
            // five in all, which is what computeStringSize(1, "abc") returns.
            output.writeString(1, this.name);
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
        if (!this.name.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(1, this.name);
        }
        // The cached value is reused on every later call, so the message must not be changed once
        // its size has been asked for.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * The runtime passes one MethodToInvoke per operation; arg0 and arg1 are the visitor and other
     * message for VISIT, and the input stream and registry for MERGE_FROM_STREAM.
     */
    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EntityProto();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                EntityProto other = (EntityProto) arg1;
                // An empty string counts as absent on both sides, so merging in a message whose
                // name is "" keeps the current name.
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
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
                            case 10: {
                                // A later record of field 1 replaces an earlier one; bytes that
                                // are not valid UTF-8 raise InvalidProtocolBufferException, which
                                // the catch below wraps.
                                this.name = input.readStringRequireUtf8();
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
                    synchronized (EntityProto.class) {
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
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<EntityProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
