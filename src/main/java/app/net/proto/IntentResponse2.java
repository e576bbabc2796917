/*
 * Holds one intent-match answer as a protobuf lite message with five fields and converts it to and
 * from the wire format. A Builder collects values through copyOnWrite and the setters below.
 * writeTo and getSerializedSize produce and measure the encoded bytes in the same field order.
 * dynamicMethod is the single entry point the protobuf runtime calls to create, freeze, merge and
 * parse instances. Unset message fields stay null and read back as the nested type's
 * DEFAULT_INSTANCE, while the repeated params list starts as a shared empty list and is copied
 * before its first change.
 */
package app.net.proto;

import java.io.IOException;

/**
 * The answer to text2intent and text2entity (Response case 4): the recognised intent, the status
 * of the match, its parameters, the parameter still missing for a partial match, and the text.
 */
public final class IntentResponse2 extends com.google.protobuf.GeneratedMessageLite<IntentResponse2, IntentResponse2.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Built lazily by the GET_PARSER case; volatile is what lets that case's unlocked first read
     * see a fully built parser from another thread.
     */
    public static volatile com.google.protobuf.Parser<IntentResponse2> PARSER;
    /**
     * Shared empty message: builders start from it and GET_DEFAULT_INSTANCE hands it out, so it
     * must not change after the static block freezes it.
     */
    public static final IntentResponse2 DEFAULT_INSTANCE = new IntentResponse2();
    public String intentId = "";
    public IntentResult result;
    /**
     * Starts as the shared empty list, which cannot be modified, so every add path copies it
     * first; MAKE_IMMUTABLE freezes it again.
     */
    public com.google.protobuf.Internal.ProtobufList<Location2> params = com.google.protobuf.GeneratedMessageLite.<Location2>emptyProtobufList();
    public Location2 remainingParam;
    public String text = "";

    static {
        // Static initialisers run in textual order, so DEFAULT_INSTANCE already exists here;
        // makeImmutable reaches the MAKE_IMMUTABLE case, which freezes its params list.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Every setter calls copyOnWrite first, so a message already returned by build is copied
     * rather than changed; each setter then delegates to the message's own setter and keeps its
     * null check.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<IntentResponse2, IntentResponse2.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(IntentResponse2.DEFAULT_INSTANCE);
        }

        public Builder setIntentId(String value) {
            copyOnWrite();
            instance.setIntentId(value);
            return this;
        }

        public Builder setResult(IntentResult value) {
            copyOnWrite();
            instance.setResult(value);
            return this;
        }

        public Builder addParams(Location2 value) {
            copyOnWrite();
            instance.addParams(value);
            return this;
        }

        public Builder addAllParams(Iterable<? extends Location2> values) {
            copyOnWrite();
            instance.addAllParams(values);
            return this;
        }

        public Builder setRemainingParam(Location2 value) {
            copyOnWrite();
            instance.setRemainingParam(value);
            return this;
        }

        public Builder setText(String value) {
            copyOnWrite();
            instance.setText(value);
            return this;
        }
    }

    public final String getIntentId() {
        return this.intentId;
    }

    public final void setIntentId(String value) {
        // Null is rejected rather than stored, so writeTo and getSerializedSize can call isEmpty
        // without a check; the empty string stands for unset.
        if (value == null) {
            throw new NullPointerException();
        }
        this.intentId = value;
    }

    /**
     * The default instance stands in for an unset result.
     */
    public final IntentResult getResult() {
        return this.result == null ? IntentResult.DEFAULT_INSTANCE : this.result;
    }

    public final void setResult(IntentResult value) {
        // result cannot be cleared through this method; once set it stays non-null, and writeTo
        // then always sends it, even when it equals the default.
        if (value == null) {
            throw new NullPointerException();
        }
        this.result = value;
    }

    /**
     * Returns the live field, not a copy; it may be the shared empty list or a frozen one, so
     * additions must go through addParams or addAllParams, which copy it when needed.
     */
    public final java.util.List<Location2> getParamsList() {
        return this.params;
    }

    public final void ensureParamsIsMutable() {
        // Copies only when the list cannot change, so repeated adds on one message share a single
        // copy and the shared empty list is never altered.
        if (!this.params.isModifiable()) {
            this.params = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.params);
        }
    }

    public final void addParams(Location2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureParamsIsMutable();
        this.params.add(value);
    }

    public final void addAllParams(Iterable<? extends Location2> values) {
        ensureParamsIsMutable();
        // Appends the whole iterable in its own order after the list has been made mutable.
        com.google.protobuf.AbstractMessageLite.addAll(values, this.params);
    }

    /**
     * The default instance stands in for an unset remainingParam.
     */
    public final Location2 getRemainingParam() {
        return this.remainingParam == null ? Location2.DEFAULT_INSTANCE : this.remainingParam;
    }

    public final void setRemainingParam(Location2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.remainingParam = value;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.text = value;
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (!this.intentId.isEmpty()) {
            // Example: intentId "abc" goes out as tag byte 10, length byte 3 and the three text
            // bytes, five bytes in all.
            output.writeString(1, this.intentId);
        }
        if (this.result != null) {
            // getResult() returns result itself here because it was just checked non-null; an
            // empty result still goes out as tag 18 with length 0.
            output.writeMessage(2, getResult());
        }
        for (int i = 0; i < this.params.size(); i++) {
            // Each element is its own field-3 record; an empty list writes nothing.
            output.writeMessage(3, this.params.get(i));
        }
        if (this.remainingParam != null) {
            output.writeMessage(4, getRemainingParam());
        }
        if (!this.text.isEmpty()) {
            output.writeString(5, this.text);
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
        if (!this.intentId.isEmpty()) {
            // Matches the write above: for "abc" this adds 1 for the tag, 1 for the length and 3
            // for the text, giving 5.
            size += com.google.protobuf.CodedOutputStream.computeStringSize(1, this.intentId);
        }
        if (this.result != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, getResult());
        }
        for (int i = 0; i < this.params.size(); i++) {
            // n elements add n separate records, each with its own tag, length prefix and body.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, this.params.get(i));
        }
        if (this.remainingParam != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, getRemainingParam());
        }
        if (!this.text.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(5, this.text);
        }
        // Cached so later calls, such as the length prefix an enclosing message computes, skip
        // this walk.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // A fresh empty message that builders and parsing fill in.
                return new IntentResponse2();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only params needs freezing; the other fields are strings and message references
                // that setters replace rather than change.
                this.params.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                IntentResponse2 other = (IntentResponse2) arg1;
                // Each field passes whether it is set on this and on other, with empty strings and
                // null messages counting as unset; which value is kept is up to the visitor.
                this.intentId = visitor.visitString(!this.intentId.isEmpty(), this.intentId, !other.intentId.isEmpty(), other.intentId);
                this.result = visitor.visitMessage(this.result, other.result);
                this.params = visitor.visitList(this.params, other.params);
                this.remainingParam = visitor.visitMessage(this.remainingParam, other.remainingParam);
                this.text = visitor.visitString(!this.text.isEmpty(), this.text, !other.text.isEmpty(), other.text);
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
                                // A later field-1 record replaces the earlier value, since strings
                                // are not merged; invalid UTF-8 raises
                                // InvalidProtocolBufferException, which is wrapped below.
                                this.intentId = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                // A repeated occurrence is merged into the message read before.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.result != null) {
                                    builder = this.result.toBuilder();
                                }
                                // Example: tag 18 is field 2 shifted left by 3, giving 16, plus
                                // wire type 2 for length-delimited.
                                this.result = input.readMessage(IntentResult.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom(this.result);
                                    this.result = (IntentResult) builder.buildPartial();
                                }
                                break;
                            }
                            case 26: {
                                if (!this.params.isModifiable()) {
                                    this.params = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.params);
                                }
                                // Unlike field 2, each field-3 record appends a new element
                                // instead of merging, so three records give three params.
                                this.params.add(input.readMessage(Location2.DEFAULT_INSTANCE.getParserForType(), registry));
                                break;
                            }
                            case 34: {
                                // A repeated occurrence is merged into the message read before.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.remainingParam != null) {
                                    builder = this.remainingParam.toBuilder();
                                }
                                this.remainingParam = input.readMessage(Location2.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom(this.remainingParam);
                                    this.remainingParam = (Location2) builder.buildPartial();
                                }
                                break;
                            }
                            case 42: {
                                this.text = input.readStringRequireUtf8();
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
                        // dynamicMethod declares no checked exceptions, so parse errors leave as a
                        // RuntimeException wrapping the protobuf exception.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Plain I/O failures become InvalidProtocolBufferException with the same
                        // message before wrapping, so callers find one cause type.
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
                    synchronized (IntentResponse2.class) {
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
        // Starts from the default instance, so every field begins empty or unset.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<IntentResponse2> parser() {
        // getParserForType goes through the GET_PARSER case, so all callers share the single
        // lazily built PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
