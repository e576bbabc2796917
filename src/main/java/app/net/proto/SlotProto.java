/*
 * Models a slot as a proto3 protobuf-lite message of three strings, an int rank, three booleans
 * and two nested messages, SlotToken and GroupProto, and encodes and decodes it in protobuf wire
 * format. Builder setters copy the shared instance before writing and then call the message's
 * setters, which refuse null for strings and messages. writeTo and getSerializedSize must visit
 * the same nine fields in the same order, and each skips a field at its default: empty string, 0,
 * false or a null message. dynamicMethod answers the runtime's requests for instances, builders,
 * visitor merges, stream parsing and the lazily built parser.
 */
package app.net.proto;

import java.io.IOException;

/**
 * One entity slot of an intent: its name (label), the entity type (token), its rank, and the
 * prompts that ask the user for it (group). enabled marks a slot the intent needs filled.
 */
public final class SlotProto extends com.google.protobuf.GeneratedMessageLite<SlotProto, SlotProto.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Null until the first GET_PARSER request builds it, then shared by every caller of parser().
     */
    public static volatile com.google.protobuf.Parser<SlotProto> PARSER;
    /**
     * Shared empty slot with every string empty, rank 0, every boolean false and token and group
     * null; builders and the parser start from it.
     */
    public static final SlotProto DEFAULT_INSTANCE = new SlotProto();
    public String label = "";
    public String value = "";
    /**
     * Null means unset: field 3 is left off the wire, while token() still returns
     * SlotToken.DEFAULT_INSTANCE.
     */
    public SlotToken token;
    /**
     * 0 is the unset value and is never written.
     */
    public int rank;
    /**
     * false is never written, so after a round trip false and never set look the same; the same
     * holds for flag and optional.
     */
    public boolean enabled;
    public boolean flag;
    public String tag = "";
    /**
     * Null means unset: field 8 is left off the wire, while group() still returns
     * GroupProto.DEFAULT_INSTANCE.
     */
    public GroupProto group;
    public boolean optional;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Every setter runs copyOnWrite before touching instance, so a message already returned by
     * build() keeps its values; a null string or message fails afterwards in the message's setter
     * with NullPointerException.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SlotProto, SlotProto.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(SlotProto.DEFAULT_INSTANCE);
        }

        public Builder setLabel(String value) {
            copyOnWrite();
            instance.setLabel(value);
            return this;
        }

        public Builder setValue(String value) {
            copyOnWrite();
            instance.setValue(value);
            return this;
        }

        public Builder setToken(SlotToken value) {
            copyOnWrite();
            instance.setToken(value);
            return this;
        }

        public Builder setRank(int value) {
            copyOnWrite();
            instance.setRank(value);
            return this;
        }

        public Builder setEnabled(boolean value) {
            copyOnWrite();
            instance.setEnabled(value);
            return this;
        }

        public Builder setFlag(boolean value) {
            copyOnWrite();
            instance.setFlag(value);
            return this;
        }

        public Builder setTag(String value) {
            copyOnWrite();
            instance.setTag(value);
            return this;
        }

        public Builder setGroup(GroupProto value) {
            copyOnWrite();
            instance.setGroup(value);
            return this;
        }

        public Builder setOptional(boolean value) {
            copyOnWrite();
            instance.setOptional(value);
            return this;
        }
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.label = value;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.value = value;
    }

    /**
     * The default instance stands in for an unset token.
     */
    public final SlotToken token() {
        return this.token == null ? SlotToken.DEFAULT_INSTANCE : this.token;
    }

    public final void setToken(SlotToken value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Any non-null value marks field 3 present, even SlotToken.DEFAULT_INSTANCE, which is then
        // written as an empty nested message of two bytes.
        this.token = value;
    }

    public final int getRank() {
        return this.rank;
    }

    /**
     * Any int is accepted; a negative rank costs ten bytes after the tag on the wire.
     */
    public final void setRank(int value) {
        this.rank = value;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    /**
     * true adds two bytes on the wire, the tag and a single 1 byte; false removes field 5 from the
     * output.
     */
    public final void setEnabled(boolean value) {
        this.enabled = value;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    public final void setFlag(boolean value) {
        this.flag = value;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.tag = value;
    }

    /**
     * The default instance stands in for an unset group.
     */
    public final GroupProto group() {
        return this.group == null ? GroupProto.DEFAULT_INSTANCE : this.group;
    }

    public final void setGroup(GroupProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Any non-null value marks field 8 present, even GroupProto.DEFAULT_INSTANCE, which is
        // then written as an empty nested message.
        this.group = value;
    }

    public final boolean getOptional() {
        return this.optional;
    }

    public final void setOptional(boolean value) {
        this.optional = value;
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Example: label "ab", rank 1 and enabled true, with everything else at its default, write
        // 4 + 2 + 2 = 8 bytes: tag, length and two characters, then tag and varint 1, then tag and
        // the bool byte.
        if (!this.label.isEmpty()) {
            output.writeString(1, this.label);
        }
        if (!this.value.isEmpty()) {
            output.writeString(2, this.value);
        }
        // Tests the field and not token(), because the getter never returns null and would make
        // field 3 look always present.
        if (this.token != null) {
            output.writeMessage(3, token());
        }
        if (this.rank != 0) {
            // writeInt32 sign-extends a negative value to 64 bits, so rank -1 goes out as a
            // ten-byte varint.
            output.writeInt32(4, this.rank);
        }
        if (this.enabled) {
            output.writeBool(5, this.enabled);
        }
        if (this.flag) {
            output.writeBool(6, this.flag);
        }
        if (!this.tag.isEmpty()) {
            output.writeString(7, this.tag);
        }
        if (this.group != null) {
            output.writeMessage(8, group());
        }
        if (this.optional) {
            output.writeBool(9, this.optional);
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not computed yet; any other cached value is returned as is.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Each present field adds its tag bytes, any length prefix and its payload; the writeTo
        // example gives the same 8.
        size = 0;
        if (!this.label.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(1, this.label);
        }
        if (!this.value.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.value);
        }
        if (this.token != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, token());
        }
        if (this.rank != 0) {
            // computeInt32Size counts ten bytes for any negative rank, matching writeInt32.
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, this.rank);
        }
        if (this.enabled) {
            size += com.google.protobuf.CodedOutputStream.computeBoolSize(5, this.enabled);
        }
        if (this.flag) {
            size += com.google.protobuf.CodedOutputStream.computeBoolSize(6, this.flag);
        }
        if (!this.tag.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(7, this.tag);
        }
        if (this.group != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, group());
        }
        if (this.optional) {
            size += com.google.protobuf.CodedOutputStream.computeBoolSize(9, this.optional);
        }
        // Nothing in this class resets the cache, so the stored size counts the fields as they
        // stood at the first call.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SlotProto();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // arg0 is the visitor and arg1 the other message; a merging visitor takes other's
            // value for each field whose flag is true and keeps this one's otherwise.
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                SlotProto other = (SlotProto) arg1;
                this.label = visitor.visitString(!this.label.isEmpty(), this.label, !other.label.isEmpty(), other.label);
                this.value = visitor.visitString(!this.value.isEmpty(), this.value, !other.value.isEmpty(), other.value);
                // Messages carry no flag: null means absent, and when both sides are set a merging
                // visitor merges the two tokens instead of replacing one; group works the same
                // way.
                this.token = visitor.visitMessage(this.token, other.token);
                this.rank = visitor.visitInt(this.rank != 0, this.rank, other.rank != 0, other.rank);
                // A boolean serves as its own flag, so a merge can turn false into true but never
                // turns true back into false.
                this.enabled = visitor.visitBoolean(this.enabled, this.enabled, other.enabled, other.enabled);
                this.flag = visitor.visitBoolean(this.flag, this.flag, other.flag, other.flag);
                this.tag = visitor.visitString(!this.tag.isEmpty(), this.tag, !other.tag.isEmpty(), other.tag);
                this.group = visitor.visitMessage(this.group, other.group);
                this.optional = visitor.visitBoolean(this.optional, this.optional, other.optional, other.optional);
                return this;
            }
            // arg0 is the input and arg1 the extension registry passed on to nested reads.
            // Strings, rank and booleans are assigned, so if one appears twice the last value
            // wins; only token and group merge repeats.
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
                            // 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2; the
                            // other strings use 18 for field 2 and 58 for field 7.
                            case 10: {
                                this.label = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                this.value = input.readStringRequireUtf8();
                                break;
                            }
                            case 26: {
                                // A repeated occurrence is merged into the message read before.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.token != null) {
                                    builder = this.token.toBuilder();
                                }
                                this.token = input.readMessage(SlotToken.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom(this.token);
                                    this.token = (SlotToken) builder.buildPartial();
                                }
                                break;
                            }
                            // 32 is field 4 with wire type 0, a varint: (4 << 3) | 0.
                            case 32: {
                                this.rank = input.readInt32();
                                break;
                            }
                            // 40 is field 5 as a varint; readBool treats any nonzero varint as
                            // true, as it also does for flag at 48 and optional at 72.
                            case 40: {
                                this.enabled = input.readBool();
                                break;
                            }
                            case 48: {
                                this.flag = input.readBool();
                                break;
                            }
                            case 58: {
                                this.tag = input.readStringRequireUtf8();
                                break;
                            }
                            // 66 is field 8 with wire type 2: (8 << 3) | 2.
                            case 66: {
                                // A repeated occurrence is merged into the message read before.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.group != null) {
                                    builder = this.group.toBuilder();
                                }
                                this.group = input.readMessage(GroupProto.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom(this.group);
                                    this.group = (GroupProto) builder.buildPartial();
                                }
                                break;
                            }
                            case 72: {
                                this.optional = input.readBool();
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
                        // dynamicMethod declares no checked exceptions, so a parse error leaves
                        // wrapped in an unchecked exception that keeps the
                        // InvalidProtocolBufferException as its cause.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O failures are turned into InvalidProtocolBufferException first,
                        // so the cause has the same type in both cases.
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
                    synchronized (SlotProto.class) {
                        if (PARSER == null) {
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any MethodToInvoke not listed above is rejected.
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM breaks out of the switch to here.
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns a Builder already based on DEFAULT_INSTANCE, the same starting point as new
     * Builder().
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Returns the same parser object that GET_PARSER builds and keeps in PARSER.
     */
    public static com.google.protobuf.Parser<SlotProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
