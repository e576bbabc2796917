/*
 * Encodes and decodes a protobuf-lite message with four fields: a nested Profile as field 1, a
 * string label as 2, a float score as 3 and a string description as 4. writeTo and
 * getSerializedSize walk the fields in the same order, and both skip any field still at its
 * default (null, empty or zero), so the computed size matches the bytes written. The library
 * reaches everything else through dynamicMethod. That method creates instances and builders,
 * merges through a visitor, parses from a stream and hands out the shared parser, all built around
 * the immutable defaultInstance.
 */
package app.net.proto;

import java.io.IOException;

/**
 * Protobuf message holding a profile, a label, a score and a description.
 */
public  final class ConfidenceMessage extends
        com.google.protobuf.GeneratedMessageLite<
                ConfidenceMessage, ConfidenceMessage.Builder>
        implements ConfigOrBuilder {
    /**
     * Created lazily in GET_PARSER under a lock on the class; volatile so a thread that sees it
     * non-null also sees the fully built parser.
     */
    public static volatile com.google.protobuf.Parser<ConfidenceMessage> parser;
    /**
     * Shared empty message returned by GET_DEFAULT_INSTANCE and used as the starting point of each
     * Builder and of the parser.
     */
    public static final ConfidenceMessage defaultInstance = new ConfidenceMessage();
    public Profile status_;
    public float score_;
    public String label_ = "";
    public String description_ = "";

    static {
        // Marked immutable at class load, before any builder or parser is created from it.
        defaultInstance.makeImmutable();
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
        if (status_ != null) {
            output.writeMessage(1, status_);
        }
        if (!label_.isEmpty()) {
            output.writeString(2, label_);
        }
        // A zero score is not written, and since -0.0F == 0F is true, a negative zero is dropped
        // too and reads back as plain 0.
        if (score_ != 0F) {
            output.writeFloat(3, score_);
        }
        if (!description_.isEmpty()) {
            output.writeString(4, description_);
        }
    }

    @Override
    public final int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first call; after that the cached total is
        // returned without recomputing.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (status_ != null) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, status_);
        }
        if (!label_.isEmpty()) {
            // Each compute call counts tag, length prefix and content; a 5-character ASCII label
            // adds 1 tag byte, 1 length byte and 5 bytes, so 7.
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, label_);
        }
        if (score_ != 0F) {
            // A float is fixed width, 1 tag byte plus 4 data bytes, so any non-zero score adds
            // exactly 5.
            size += com.google.protobuf.CodedOutputStream
                    .computeFloatSize(3, score_);
        }
        if (!description_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(4, description_);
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
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                        (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                ConfidenceMessage other = (ConfidenceMessage) arg1;
                // The visitor picks each field's value from this message and other; the boolean
                // flags tell it whether each side holds a non-default value, while visitMessage
                // takes the two nested references directly.
                status_ = visitor.visitMessage(status_, other.status_);
                label_ = visitor.visitString(
                        !label_.isEmpty(), label_,
                        !other.label_.isEmpty(), other.label_);
                score_ = visitor.visitFloat(score_ != 0F, score_,
                        other.score_ != 0F, other.score_);
                description_ = visitor.visitString(
                        !description_.isEmpty(), description_,
                        !other.description_.isEmpty(), other.description_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                // Reads tag after tag until tag 0, which marks the end of input, or until
                // skipField refuses a tag.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Each tag is the field number shifted left by three plus the wire type:
                        // 10 = 1<<3|2 (length-delimited message), 18 = 2<<3|2 and 34 = 4<<3|2
                        // (strings), 29 = 3<<3|5 (fixed 32-bit float).
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                Profile.Builder subBuilder = null;
                                // If a Profile is already present, the newly read one is merged
                                // into a builder of the old one, so a repeated field 1 combines
                                // both instead of replacing the first.
                                if (status_ != null) {
                                    subBuilder = (Profile.Builder) status_.toBuilder();
                                }
                                status_ = input.readMessage(Profile.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(status_);
                                    status_ = (Profile) subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 18: {
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // malformed UTF-8, which leaves the loop through the catch below.
                                String s = input.readStringRequireUtf8();

                                label_ = s;
                                break;
                            }
                            case 29: {

                                score_ = input.readFloat();
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                description_ = s;
                                break;
                            }
                            default: {
                                // Unknown fields are skipped and dropped, not kept on the message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // InvalidProtocolBufferException extends IOException, so it has to be
                        // caught first. Both are wrapped in RuntimeException because dynamicMethod
                        // declares no checked exceptions, and a plain IOException is first recast
                        // with the same message.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()));
                    }
                }
            }
            // Also reached by falling through from MERGE_FROM_STREAM once its loop ends; the
            // parsed values stay in this object.
            case GET_DEFAULT_INSTANCE: {
                return defaultInstance;
            }
            case GET_PARSER: {
                // Double-checked locking: the second null test under the class lock keeps two
                // racing threads from both creating a parser.
                if (parser == null) {    synchronized (ConfidenceMessage.class) {
                    if ((parser == null)) {
                        parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                defaultInstance);
                    }
                }
                }
                return parser;
            }
        }
        // Reached for any MethodToInvoke with no case above.
        throw new UnsupportedOperationException();
    }

    /**
     * Starts every builder from defaultInstance; no field setters are declared on it.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    ConfidenceMessage, ConfidenceMessage.Builder>
            implements ConfigOrBuilder {
        public Builder() {
            super(ConfidenceMessage.defaultInstance);
        }
    }
}
