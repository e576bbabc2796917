/*
 * Encodes and decodes a protobuf-lite message carrying a nested RequestHeader as field 1, a string
 * label as 2, raw payload bytes as 3 and an int32 count as 4. Only header and label can be set
 * through the code shown: the static setters reject null and assign the field, and the Builder
 * wraps each of them with copyOnWrite. Serialization writes the fields in number order and leaves
 * out any still at null, empty or zero, and getSerializedSize computes the matching length once
 * and caches it. The library uses dynamicMethod to create, merge and parse messages and to fetch
 * the parser.
 */
package app.net.proto;

import java.io.IOException;

/**
 * Protobuf message holding a request header, a label, a payload and a count.
 */
public  final class IntentMessage extends
        com.google.protobuf.GeneratedMessageLite<
                IntentMessage, IntentMessage.Builder>
        implements ErrorOrBuilder {
    /**
     * Built on the first GET_PARSER request; volatile so a thread reading it non-null sees the
     * fully constructed parser.
     */
    public static volatile com.google.protobuf.Parser<IntentMessage> PARSER;
    /**
     * Empty, immutable message that each new Builder copies from and that the parser uses as its
     * prototype.
     */
    public static final IntentMessage DEFAULT_INSTANCE = new IntentMessage();
    public RequestHeader header_;
    public int count_;
    public String label_ = "";
    /**
     * Starts as the shared ByteString.EMPTY instance, and the VISIT case tests for that exact
     * instance.
     */
    public com.google.protobuf.ByteString payload_ = com.google.protobuf.ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Writes straight into the given message; Builder.setHeader calls it only after copying the
     * builder's instance. A null header throws NullPointerException instead of clearing the field.
     */
    public static void setHeader(IntentMessage message, RequestHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.header_ = value;
    }

    /**
     * Same contract as setHeader: null is rejected, while an empty string is accepted and is then
     * left out when the message is written.
     */
    public static void setLabel(IntentMessage message,
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.label_ = value;
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
        if (header_ != null) {
            output.writeMessage(1, header_);
        }
        if (!label_.isEmpty()) {
            output.writeString(2, label_);
        }
        // Length decides here, not identity: any payload with zero bytes is skipped.
        if (!payload_.isEmpty()) {
            output.writeBytes(3, payload_);
        }
        if (count_ != 0) {
            // Written as a varint, so a negative count is sign-extended to 64 bits and takes 10
            // bytes plus the tag.
            output.writeInt32(4, count_);
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // memoizedSerializedSize is -1 until computed; any other value is returned as it stands.
        if (size != -1) return size;

        size = 0;
        if (header_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, header_);
        }
        if (!label_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, label_);
        }
        if (!payload_.isEmpty()) {
            // Counts tag, length prefix and bytes: a 200-byte payload gives 1 + 2 + 200 = 203,
            // because 200 needs a two-byte varint.
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(3, payload_);
        }
        if (count_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(4, count_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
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
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                        (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                IntentMessage other = (IntentMessage) arg1;
                header_ = visitor.visitMessage(header_, other.header_);
                label_ = visitor.visitString(
                        !label_.isEmpty(), label_,
                        !other.label_.isEmpty(), other.label_);
                // Payload presence is judged by reference to ByteString.EMPTY, so any value other
                // than that shared instance counts as set.
                payload_ = visitor.visitByteString(payload_ != com.google.protobuf.ByteString.EMPTY,
                        payload_, other.payload_ != com.google.protobuf.ByteString.EMPTY, other.payload_);
                count_ = visitor.visitInt(count_ != 0, count_, other.count_ != 0, other.count_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tags combine field number and wire type as number<<3|type: 10, 18 and 26
                        // are fields 1 to 3 with length-delimited type 2, and 32 is field 4 with
                        // varint type 0.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                RequestHeader.Builder subBuilder = null;
                                // An existing header is merged with the newly read one through a
                                // builder, so two occurrences of field 1 combine field by field.
                                if (header_ != null) {
                                    subBuilder = (RequestHeader.Builder) header_.toBuilder();
                                }
                                header_ = input.readMessage(RequestHeader.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(header_);
                                    header_ = (RequestHeader) subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                label_ = s;
                                break;
                            }
                            case 26: {
                                com.google.protobuf.ByteString bs = input.readBytes();

                                payload_ = bs;
                                break;
                            }
                            case 32: {
                                // readInt32 reads a varint and keeps its low 32 bits.
                                count_ = input.readInt32();
                                break;
                            }
                            default: {
                                // skipField returns false for an end-group tag, which stops the
                                // loop as if the input had ended; other unknown fields are
                                // dropped.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // A plain IOException is rebuilt as an InvalidProtocolBufferException with
                        // only its message text, so callers find one exception type inside the
                        // RuntimeException.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()));
                    }
                }
            }
            // Also reached by falling through from MERGE_FROM_STREAM after its loop exits.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The inner test repeats the check under the class lock, so only the first thread
                // to get there creates the parser.
                if (PARSER == null) {    synchronized (IntentMessage.class) {
                    if ((PARSER == null)) {
                        PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Each setter copies the instance via copyOnWrite, then delegates to the static setter and
     * returns this for chaining.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    IntentMessage, IntentMessage.Builder>
            implements ErrorOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setHeader(RequestHeader value) {
            // Without this copy, a message already returned by build could share the instance and
            // see the change.
            copyOnWrite();
            IntentMessage.setHeader(instance, value);
            return this;
        }

        public Builder setLabel(String value) {
            copyOnWrite();
            IntentMessage.setLabel(instance, value);
            return this;
        }
    }
}
