/*
 * Holds a match status as a raw enum number plus the intent's name and key, and converts them to
 * and from the protobuf wire format. The Builder copies before each change and delegates to the
 * message setters. writeTo and getSerializedSize encode and measure the same three fields in field
 * order. dynamicMethod serves the runtime's create, merge, parse and parser requests. With no
 * nested messages or lists, there is nothing to freeze beyond the instance itself.
 */
package app.net.proto;

import java.io.IOException;

/**
 * How an utterance matched: status is a StatusCode number, with the intent name and key.
 */
public final class IntentResult extends com.google.protobuf.GeneratedMessageLite<IntentResult, IntentResult.Builder> implements StatusOrBuilder {
    public static volatile com.google.protobuf.Parser<IntentResult> PARSER;
    public static final IntentResult DEFAULT_INSTANCE = new IntentResult();
    /**
     * Kept as the raw number rather than a StatusCode, so a number read from the wire with no
     * matching constant is stored and written back unchanged; 0 counts as unset.
     */
    public int status;
    public String intentName = "";
    public String intentKey = "";

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Each setter copies first through copyOnWrite, so a built message is never changed
     * afterwards, then delegates to the message setter and its null check.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<IntentResult, IntentResult.Builder> implements StatusOrBuilder {
        public Builder() {
            super(IntentResult.DEFAULT_INSTANCE);
        }

        public Builder setStatus(StatusCode value) {
            copyOnWrite();
            instance.setStatus(value);
            return this;
        }

        public Builder setIntentName(String value) {
            copyOnWrite();
            instance.setIntentName(value);
            return this;
        }

        public Builder setIntentKey(String value) {
            copyOnWrite();
            instance.setIntentKey(value);
            return this;
        }
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(StatusCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Only getNumber() is stored, so getStatus hands back that int and callers map it to
        // StatusCode themselves.
        this.status = value.getNumber();
    }

    public final String getIntentName() {
        return this.intentName;
    }

    public final void setIntentName(String value) {
        // Null is rejected so the isEmpty checks in writeTo, getSerializedSize and VISIT never
        // meet null.
        if (value == null) {
            throw new NullPointerException();
        }
        this.intentName = value;
    }

    public final String getIntentKey() {
        return this.intentKey;
    }

    public final void setIntentKey(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.intentKey = value;
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // A status of 0 is never written, so a parsed message cannot tell an explicit 0 from an
        // absent field; status 3, for example, costs tag byte 8 and one value byte.
        if (this.status != 0) {
            output.writeEnum(1, this.status);
        }
        if (!this.intentName.isEmpty()) {
            output.writeString(2, this.intentName);
        }
        if (!this.intentKey.isEmpty()) {
            output.writeString(3, this.intentKey);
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
        if (this.status != 0) {
            // Enum numbers are varints: a number from 1 to 127 adds 2 bytes, 1 for the tag and 1
            // for the value, while a negative number takes 10 value bytes.
            size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, this.status);
        }
        if (!this.intentName.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.intentName);
        }
        if (!this.intentKey.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(3, this.intentKey);
        }
        // Cached so an enclosing IntentResponse2 computing its length prefix and then writing does
        // not walk the fields twice.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IntentResult();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing to freeze: the fields are an int and strings, which setters replace
                // rather than change.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                IntentResult other = (IntentResult) arg1;
                // A status counts as set only when non-zero, the same rule writeTo uses.
                this.status = visitor.visitInt(this.status != 0, this.status, other.status != 0, other.status);
                this.intentName = visitor.visitString(!this.intentName.isEmpty(), this.intentName, !other.intentName.isEmpty(), other.intentName);
                this.intentKey = visitor.visitString(!this.intentKey.isEmpty(), this.intentKey, !other.intentKey.isEmpty(), other.intentKey);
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
                            case 8: {
                                // readEnum returns the number as read, unchecked against
                                // StatusCode; tag 8 is field 1 shifted left by 3 plus wire type 0
                                // for varint.
                                this.status = input.readEnum();
                                break;
                            }
                            case 18: {
                                // A later occurrence replaces the earlier name; invalid UTF-8
                                // raises InvalidProtocolBufferException, wrapped below.
                                this.intentName = input.readStringRequireUtf8();
                                break;
                            }
                            case 26: {
                                this.intentKey = input.readStringRequireUtf8();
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
                        // dynamicMethod declares no checked exceptions, so the protobuf exception
                        // leaves wrapped in a RuntimeException.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // I/O failures are recast as InvalidProtocolBufferException with the same
                        // message, so callers find one cause type.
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
                    synchronized (IntentResult.class) {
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
        // Starts from the default instance, so status begins at 0 and both strings empty.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<IntentResult> parser() {
        // Goes through the GET_PARSER case, so every caller gets the one shared PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
