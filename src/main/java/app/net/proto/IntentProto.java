/*
 * Holds one intent as a proto3 lite message: two strings, a repeated slot list, two optional
 * nested messages, a boolean and a oneof named kind whose content is either a GroupProto or a
 * UserPrefs. kind is stored as an untyped Object next to the int kindCase, and every typed read
 * checks kindCase before casting, so the two fields must change together. The slots list starts as
 * a shared immutable empty list and is copied into a modifiable one before the first add, whether
 * through the Builder, addSlots or parsing. writeTo and getSerializedSize must count the same
 * present fields.
 */
package app.net.proto;

import java.io.IOException;

/**
 * One intent of the voice model. slots are its entities in rank order; entity holds the help
 * title and example utterances; prefs the completion statements (tags succeed, extras fail).
 * The kind oneof holds either a question group (8, when hasGroup) or further statements (9).
 */
public final class IntentProto extends com.google.protobuf.GeneratedMessageLite<IntentProto, IntentProto.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static volatile com.google.protobuf.Parser<IntentProto> PARSER;
    public static final IntentProto DEFAULT_INSTANCE = new IntentProto();
    public String name = "";
    public String template = "";
    /**
     * Kept in the order the slots were added or read; once frozen, ensureSlotsIsMutable swaps in a
     * copy before any change.
     */
    public com.google.protobuf.Internal.ProtobufList<SlotProto> slots = com.google.protobuf.GeneratedMessageLite.<SlotProto>emptyProtobufList();
    /**
     * Null until set; entity() returns the shared default in its place, so writeTo and the size
     * count test the field directly.
     */
    public StringList entity;
    /**
     * Same null-means-unset rule as entity; independent of a UserPrefs held in kind under case 9.
     */
    public UserPrefs prefs;
    /**
     * Only true is written, as tag 48 plus one byte; false is the default and leaves no record.
     */
    public boolean hasGroup;
    // Field number of the message held in kind, or 0 when none is set.
    public int kindCase = 0;
    /**
     * A GroupProto when kindCase is 8 and a UserPrefs when it is 9; never cast it without checking
     * kindCase first.
     */
    public Object kind;

    static {
        // The MAKE_IMMUTABLE case also freezes the slots list of the shared default.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<IntentProto, IntentProto.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(IntentProto.DEFAULT_INSTANCE);
        }

        public Builder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public Builder setTemplate(String value) {
            copyOnWrite();
            instance.setTemplate(value);
            return this;
        }

        /**
         * Appends one slot after copying the wrapped message; the message's addSlots rejects null.
         */
        public Builder addSlots(SlotProto value) {
            copyOnWrite();
            instance.addSlots(value);
            return this;
        }

        /**
         * Appends every element in iteration order to the copied message's slots, after making
         * that list modifiable.
         */
        public Builder addAllSlots(Iterable<? extends SlotProto> values) {
            copyOnWrite();
            instance.addAllSlots(values);
            return this;
        }

        public Builder setEntity(StringList value) {
            copyOnWrite();
            instance.setEntity(value);
            return this;
        }

        public Builder setPrefs(UserPrefs value) {
            copyOnWrite();
            instance.setPrefs(value);
            return this;
        }

        public Builder setHasGroup(boolean value) {
            copyOnWrite();
            instance.setHasGroup(value);
            return this;
        }

        /**
         * Stores the group under case 8 and drops any UserPrefs held under case 9.
         */
        public Builder setGroup(GroupProto value) {
            copyOnWrite();
            instance.setGroup(value);
            return this;
        }

        /**
         * Stores the UserPrefs under case 9 in kind, unrelated to the prefs field set by setPrefs.
         */
        public Builder setKindPrefs(UserPrefs value) {
            copyOnWrite();
            instance.setKindPrefs(value);
            return this;
        }
    }

    public enum KindCase implements com.google.protobuf.Internal.EnumLite {
        /**
         * Each member's number equals the field number of the message it names, so kindCase maps
         * to a member with no lookup table.
         */
        GROUP(8),
        KIND_PREFS(9),
        KIND_NOT_SET(0);

        public final int value;

        private KindCase(int i) {
            this.value = i;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Zero gives KIND_NOT_SET, and a number no member has gives null.
         */
        public static KindCase forNumber(int i) {
            switch (i) {
                case 0:
                    return KIND_NOT_SET;
                case 8:
                    return GROUP;
                case 9:
                    return KIND_PREFS;
                default:
                    return null;
            }
        }
    }

    public final KindCase getKindCase() {
        return KindCase.forNumber(this.kindCase);
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.name = value;
    }

    public final String getTemplate() {
        return this.template;
    }

    public final void setTemplate(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.template = value;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it show in this message.
     */
    public final java.util.List<SlotProto> getSlotsList() {
        return this.slots;
    }

    public final void ensureSlotsIsMutable() {
        // The shared empty list and any frozen list report false here; mutableCopy returns a
        // modifiable list holding the same elements.
        if (!this.slots.isModifiable()) {
            this.slots = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.slots);
        }
    }

    public final void addSlots(SlotProto value) {
        // Checked before the list is copied, so a rejected null leaves slots unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSlotsIsMutable();
        this.slots.add(value);
    }

    public final void addAllSlots(Iterable<? extends SlotProto> values) {
        ensureSlotsIsMutable();
        // ensureSlotsIsMutable must run first: the list may still be the shared empty one, which
        // cannot be added to.
        com.google.protobuf.AbstractMessageLite.addAll(values, this.slots);
    }

    /**
     * The default instance stands in for an unset entity.
     */
    public final StringList entity() {
        return this.entity == null ? StringList.defaultInstance : this.entity;
    }

    public final void setEntity(StringList value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.entity = value;
    }

    /**
     * The default instance stands in for an unset prefs.
     */
    public final UserPrefs prefs() {
        return this.prefs == null ? UserPrefs.DEFAULT_INSTANCE : this.prefs;
    }

    public final void setPrefs(UserPrefs value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.prefs = value;
    }

    public final boolean getHasGroup() {
        return this.hasGroup;
    }

    public final void setHasGroup(boolean value) {
        this.hasGroup = value;
    }

    public final GroupProto getGroup() {
        // When kind holds the other case or nothing, the default group comes back instead of a
        // failed cast.
        return this.kindCase == 8 ? (GroupProto) this.kind : GroupProto.DEFAULT_INSTANCE;
    }

    /**
     * Value and case are set together, so any message of the other case is replaced.
     */
    public final void setGroup(GroupProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.kind = value;
        this.kindCase = 8;
    }

    public final UserPrefs getKindPrefs() {
        // Returns the shared default UserPrefs unless kind holds case 9, so callers cannot tell an
        // unset case from an empty message.
        return this.kindCase == 9 ? (UserPrefs) this.kind : UserPrefs.DEFAULT_INSTANCE;
    }

    /**
     * Value and case are set together, so any message of the other case is replaced.
     */
    public final void setKindPrefs(UserPrefs value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.kind = value;
        this.kindCase = 9;
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (!this.name.isEmpty()) {
            output.writeString(1, this.name);
        }
        if (!this.template.isEmpty()) {
            output.writeString(2, this.template);
        }
        // Each slot is its own field-3 record, so two slots give two tag-26 records in list order,
        // and an empty list writes nothing.
        for (int i = 0; i < this.slots.size(); i++) {
            output.writeMessage(3, this.slots.get(i));
        }
        // Tests the field, not entity(), since entity() never returns null.
        if (this.entity != null) {
            output.writeMessage(4, entity());
        }
        if (this.prefs != null) {
            output.writeMessage(5, prefs());
        }
        if (this.hasGroup) {
            output.writeBool(6, this.hasGroup);
        }
        // kindCase holds one number, so at most one of the two kind records is ever written.
        if (this.kindCase == 8) {
            output.writeMessage(8, (GroupProto) this.kind);
        }
        if (this.kindCase == 9) {
            output.writeMessage(9, (UserPrefs) this.kind);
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
        if (!this.template.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.template);
        }
        // One computeMessageSize per slot: a slot whose own size is 5 adds tag 1 + length 1 + 5 =
        // 7 bytes.
        for (int i = 0; i < this.slots.size(); i++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, this.slots.get(i));
        }
        if (this.entity != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, entity());
        }
        if (this.prefs != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, prefs());
        }
        if (this.hasGroup) {
            size += com.google.protobuf.CodedOutputStream.computeBoolSize(6, this.hasGroup);
        }
        if (this.kindCase == 8) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, (GroupProto) this.kind);
        }
        if (this.kindCase == 9) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(9, (UserPrefs) this.kind);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IntentProto();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the slot list is frozen here; the nested messages are not touched by this
                // case.
                this.slots.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                IntentProto other = (IntentProto) arg1;
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                this.template = visitor.visitString(!this.template.isEmpty(), this.template, !other.template.isEmpty(), other.template);
                // A merge visitor appends the other message's slots after this one's, so merging
                // [a] with [b] yields [a, b].
                this.slots = visitor.visitList(this.slots, other.slots);
                this.entity = visitor.visitMessage(this.entity, other.entity);
                this.prefs = visitor.visitMessage(this.prefs, other.prefs);
                // The booleans serve as their own presence flags, so under a merge visitor a true
                // from other wins and a false leaves this value.
                this.hasGroup = visitor.visitBoolean(this.hasGroup, this.hasGroup, other.hasGroup, other.hasGroup);
                // Only the case held by other is visited; the flag tells whether this one holds the same case.
                switch (KindCase.forNumber(other.kindCase)) {
                    case GROUP:
                        this.kind = visitor.visitOneofMessage(this.kindCase == 8, this.kind, other.kind);
                        break;
                    case KIND_PREFS:
                        this.kind = visitor.visitOneofMessage(this.kindCase == 9, this.kind, other.kind);
                        break;
                    case KIND_NOT_SET:
                        // The visitor receives only whether this message holds a case; nothing is
                        // stored.
                        visitor.visitOneofNotSet(this.kindCase != 0);
                        break;
                    default:
                        break;
                }
                // Only a merge adopts the other message's case, and only when other holds one;
                // other visitors leave kindCase untouched.
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE && other.kindCase != 0) {
                    this.kindCase = other.kindCase;
                }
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
                                this.name = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                this.template = input.readStringRequireUtf8();
                                break;
                            }
                            case 26: {
                                // The first tag-26 record makes the list modifiable; each record
                                // adds one slot, so slots keep their wire order.
                                if (!this.slots.isModifiable()) {
                                    this.slots = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.slots);
                                }
                                this.slots.add(input.readMessage(SlotProto.DEFAULT_INSTANCE.getParserForType(), registry));
                                break;
                            }
                            // Tag 34 is field 4 (4 << 3 | 2); the old entity is captured as a
                            // builder before readMessage overwrites the field.
                            case 34: {
                                // A repeated occurrence is merged into the message read before.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.entity != null) {
                                    builder = this.entity.toBuilder();
                                }
                                this.entity = input.readMessage(StringList.defaultInstance.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom(this.entity);
                                    this.entity = (StringList) builder.buildPartial();
                                }
                                break;
                            }
                            // Tag 42 is field 5; handled the same way as entity, merging a
                            // repeated prefs record into the earlier one.
                            case 42: {
                                // A repeated occurrence is merged into the message read before.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.prefs != null) {
                                    builder = this.prefs.toBuilder();
                                }
                                this.prefs = input.readMessage(UserPrefs.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom(this.prefs);
                                    this.prefs = (UserPrefs) builder.buildPartial();
                                }
                                break;
                            }
                            // Tag 48 is field 6 as a varint; readBool treats any non-zero value as
                            // true.
                            case 48: {
                                this.hasGroup = input.readBool();
                                break;
                            }
                            // Tag 66 is field 8 (8 << 3 | 2); if kind held a UserPrefs under case
                            // 9, that value is dropped and the case becomes 8.
                            case 66: {
                                // A second message of the case already held is merged into it; another case is replaced.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.kindCase == 8) {
                                    builder = ((GroupProto) this.kind).toBuilder();
                                }
                                this.kind = input.readMessage(GroupProto.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom((GroupProto) this.kind);
                                    // buildPartial returns the merged group without running an
                                    // initialization check; the result goes back into kind before
                                    // the case is set.
                                    this.kind = builder.buildPartial();
                                }
                                this.kindCase = 8;
                                break;
                            }
                            // Tag 74 is field 9 (9 << 3 | 2), the mirror of the group case; a held
                            // GroupProto is replaced, not merged.
                            case 74: {
                                // A second message of the case already held is merged into it; another case is replaced.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.kindCase == 9) {
                                    builder = ((UserPrefs) this.kind).toBuilder();
                                }
                                this.kind = input.readMessage(UserPrefs.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom((UserPrefs) this.kind);
                                    this.kind = builder.buildPartial();
                                }
                                this.kindCase = 9;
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
                        // Parse errors leave wrapped in a RuntimeException because dynamicMethod
                        // declares no checked exceptions.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O errors are recast with only their message text before the same
                        // wrapping.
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
                    synchronized (IntentProto.class) {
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
        // Builder over the shared default; the slot list and every other field are copied at the
        // first setter.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<IntentProto> parser() {
        // Returns the one parser built lazily under the class lock.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
