/*
 * Carries a named model of repeated IntentProto and EntityProto entries, four optional
 * sub-messages and a region string, as protobuf-lite fields 1 to 8. Strings use "" for unset,
 * lists start as the shared immutable empty list and are copied on first add, and sub-message
 * fields use null for unset while their accessors return the matching default instance. writeTo
 * and getSerializedSize walk the fields in the same order and must count the same bytes; the
 * stream branch of dynamicMethod appends to lists, replaces strings and merges a repeated
 * sub-message into the one read before it.
 */
package app.net.proto;

import java.io.IOException;

/**
 * The app's voice model: its intents with their slots, the entity types, and the session prompts.
 * ConfigSnapshot turns it into a Session: group().questions are the clarification prompts and
 * secondaryPrefs/tertiaryPrefs the other two message pools; settings carries the enabled flag,
 * region the region the server serves the app from (UserContext.region after init).
 */
public final class HandshakeBody extends com.google.protobuf.GeneratedMessageLite<HandshakeBody, HandshakeBody.Builder> implements SessionOrBuilder {
    /**
     * Null until the first GET_PARSER; volatile so a non-null read sees a fully built parser.
     */
    public static volatile com.google.protobuf.Parser<HandshakeBody> PARSER;
    /**
     * The shared empty message: builders copy it, parsers start from it, and IS_INITIALIZED and a
     * finished stream merge return it.
     */
    public static final HandshakeBody DEFAULT_INSTANCE = new HandshakeBody();
    /**
     * "" is the unset value and is left out of the output; never null, since setName rejects null.
     */
    public String name = "";
    /**
     * Entries are full messages kept in add or read order; an empty list writes nothing.
     */
    public com.google.protobuf.Internal.ProtobufList<IntentProto> intents = com.google.protobuf.GeneratedMessageLite.<IntentProto>emptyProtobufList();
    public com.google.protobuf.Internal.ProtobufList<EntityProto> entities = com.google.protobuf.GeneratedMessageLite.<EntityProto>emptyProtobufList();
    /**
     * Null means unset and is the only state in which field 4 is left out on the wire; read it
     * through secondaryPrefs(), which never returns null.
     */
    public UserPrefs secondaryPrefs;
    public UserPrefs tertiaryPrefs;
    /**
     * Null means unset; group() then supplies GroupProto.DEFAULT_INSTANCE, so callers reading its
     * lists get empty lists rather than a null.
     */
    public GroupProto group;
    public FlagSetting settings;
    /**
     * Like name, "" is unset and left out of the output.
     */
    public String region = "";

    static {
        // Freezes the two lists of the default instance; its sub-message fields are already null.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Every setter runs copyOnWrite first, so a message the builder produced earlier is not
     * changed by later calls.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<HandshakeBody, HandshakeBody.Builder> implements SessionOrBuilder {
        public Builder() {
            super(HandshakeBody.DEFAULT_INSTANCE);
        }

        public Builder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public Builder addIntents(IntentProto value) {
            copyOnWrite();
            instance.addIntents(value);
            return this;
        }

        /**
         * Appends to the intents already present rather than replacing them.
         */
        public Builder addAllIntents(Iterable<? extends IntentProto> values) {
            copyOnWrite();
            instance.addAllIntents(values);
            return this;
        }

        public Builder addEntities(EntityProto value) {
            copyOnWrite();
            instance.addEntities(value);
            return this;
        }

        public Builder addAllEntities(Iterable<? extends EntityProto> values) {
            copyOnWrite();
            instance.addAllEntities(values);
            return this;
        }

        public Builder setSecondaryPrefs(UserPrefs value) {
            copyOnWrite();
            instance.setSecondaryPrefs(value);
            return this;
        }

        public Builder setTertiaryPrefs(UserPrefs value) {
            copyOnWrite();
            instance.setTertiaryPrefs(value);
            return this;
        }

        public Builder setGroup(GroupProto value) {
            copyOnWrite();
            instance.setGroup(value);
            return this;
        }

        public Builder setSettings(FlagSetting value) {
            copyOnWrite();
            instance.setSettings(value);
            return this;
        }

        public Builder setRegion(String value) {
            copyOnWrite();
            instance.setRegion(value);
            return this;
        }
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

    public final java.util.List<IntentProto> getIntentsList() {
        return this.intents;
    }

    /**
     * The list may be the shared empty list or one frozen by MAKE_IMMUTABLE, and adding to either
     * throws, so every add copies it first; the copy keeps the existing entries.
     */
    public final void ensureIntentsIsMutable() {
        if (!this.intents.isModifiable()) {
            this.intents = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.intents);
        }
    }

    /**
     * A null entry is rejected before the list is copied or touched.
     */
    public final void addIntents(IntentProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureIntentsIsMutable();
        this.intents.add(value);
    }

    public final void addAllIntents(Iterable<? extends IntentProto> values) {
        ensureIntentsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, this.intents);
    }

    public final java.util.List<EntityProto> getEntitiesList() {
        return this.entities;
    }

    public final void ensureEntitiesIsMutable() {
        if (!this.entities.isModifiable()) {
            this.entities = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.entities);
        }
    }

    public final void addEntities(EntityProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureEntitiesIsMutable();
        this.entities.add(value);
    }

    public final void addAllEntities(Iterable<? extends EntityProto> values) {
        ensureEntitiesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, this.entities);
    }

    /**
     * The default instance stands in for an unset secondaryPrefs.
     */
    public final UserPrefs secondaryPrefs() {
        // Returns the stored instance when set; an unset field never yields null, but the instance
        // returned then is the frozen shared default.
        return this.secondaryPrefs == null ? UserPrefs.DEFAULT_INSTANCE : this.secondaryPrefs;
    }

    /**
     * Null is rejected, so this setter cannot clear the field; once set, it stays set on this
     * instance.
     */
    public final void setSecondaryPrefs(UserPrefs value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.secondaryPrefs = value;
    }

    /**
     * The default instance stands in for an unset tertiaryPrefs.
     */
    public final UserPrefs tertiaryPrefs() {
        return this.tertiaryPrefs == null ? UserPrefs.DEFAULT_INSTANCE : this.tertiaryPrefs;
    }

    public final void setTertiaryPrefs(UserPrefs value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.tertiaryPrefs = value;
    }

    /**
     * The default instance stands in for an unset group.
     */
    public final GroupProto group() {
        return this.group == null ? GroupProto.DEFAULT_INSTANCE : this.group;
    }

    /**
     * Stores the given instance itself; its contents are not checked here.
     */
    public final void setGroup(GroupProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.group = value;
    }

    /**
     * The default instance stands in for an unset settings.
     */
    public final FlagSetting settings() {
        return this.settings == null ? FlagSetting.defaultInstance : this.settings;
    }

    public final void setSettings(FlagSetting value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.settings = value;
    }

    public final String getRegion() {
        return this.region;
    }

    public final void setRegion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.region = value;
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
        for (int i = 0; i < this.intents.size(); i++) {
            // Each intent becomes its own length-delimited record: tag byte 18, the intent's size
            // as a length, then its bytes; writeMessage takes that size from the intent's own
            // getSerializedSize.
            output.writeMessage(2, this.intents.get(i));
        }
        for (int i = 0; i < this.entities.size(); i++) {
            output.writeMessage(3, this.entities.get(i));
        }
        // Presence is tested on the field, not the accessor, because the accessor would turn an
        // unset field into a default instance and write an empty record of two bytes.
        if (this.secondaryPrefs != null) {
            output.writeMessage(4, secondaryPrefs());
        }
        if (this.tertiaryPrefs != null) {
            output.writeMessage(5, tertiaryPrefs());
        }
        if (this.group != null) {
            output.writeMessage(6, group());
        }
        if (this.settings != null) {
            output.writeMessage(7, settings());
        }
        if (!this.region.isEmpty()) {
            output.writeString(8, this.region);
        }
    }

    /**
     * Sums the same pieces writeTo emits; a sub-message costs its tag, a length prefix and its own
     * serialized size.
     */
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
        for (int i = 0; i < this.intents.size(); i++) {
            // For an intent whose own size is 5, computeMessageSize(2, ...) gives 1 tag byte + 1
            // length byte + 5 = 7.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, this.intents.get(i));
        }
        for (int i = 0; i < this.entities.size(); i++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, this.entities.get(i));
        }
        if (this.secondaryPrefs != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, secondaryPrefs());
        }
        if (this.tertiaryPrefs != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, tertiaryPrefs());
        }
        if (this.group != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(6, group());
        }
        if (this.settings != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(7, settings());
        }
        if (!this.region.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(8, this.region);
        }
        // Cached from here on, so neither this message nor any list or sub-message it holds may
        // change after the first call.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // The runtime passes one MethodToInvoke per operation; arg0 and arg1 are the visitor and
        // other message for VISIT, and the input stream and extension registry for
        // MERGE_FROM_STREAM.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HandshakeBody();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            // Only the two lists are frozen here; the four sub-message fields keep whatever
            // instances were set or parsed.
            case MAKE_IMMUTABLE:
                this.intents.makeImmutable();
                this.entities.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                HandshakeBody other = (HandshakeBody) arg1;
                // Strings pass presence as non-empty, so merging in a message whose name or region
                // is "" keeps the current value.
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                this.intents = visitor.visitList(this.intents, other.intents);
                this.entities = visitor.visitList(this.entities, other.entities);
                // visitMessage gets both sides even when one is null; null stands for an unset
                // field on that side.
                this.secondaryPrefs = visitor.visitMessage(this.secondaryPrefs, other.secondaryPrefs);
                this.tertiaryPrefs = visitor.visitMessage(this.tertiaryPrefs, other.tertiaryPrefs);
                this.group = visitor.visitMessage(this.group, other.group);
                this.settings = visitor.visitMessage(this.settings, other.settings);
                this.region = visitor.visitString(!this.region.isEmpty(), this.region, !other.region.isEmpty(), other.region);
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
                                // A later record of field 1 replaces the earlier name; the same
                                // holds for region under tag 66.
                                this.name = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                // The same copy-before-add step as ensureIntentsIsMutable, done
                                // inline; a freshly created instance hits it on the first intent
                                // read.
                                if (!this.intents.isModifiable()) {
                                    this.intents = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.intents);
                                }
                                // The nested record is read by IntentProto's own parser with the
                                // same extension registry and appended as one entry per record.
                                this.intents.add(input.readMessage(IntentProto.DEFAULT_INSTANCE.getParserForType(), registry));
                                break;
                            }
                            case 26: {
                                if (!this.entities.isModifiable()) {
                                    this.entities = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.entities);
                                }
                                // Entities follow the same rule: one appended EntityProto per
                                // record of field 3, in stream order.
                                this.entities.add(input.readMessage(EntityProto.DEFAULT_INSTANCE.getParserForType(), registry));
                                break;
                            }
                            case 34: {
                                // A repeated occurrence is merged into the message read before.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                // Taken before the read below overwrites the field, so the earlier
                                // value is not lost.
                                if (this.secondaryPrefs != null) {
                                    builder = this.secondaryPrefs.toBuilder();
                                }
                                // The record just read is parsed as a message of its own, with no
                                // knowledge of any earlier value.
                                this.secondaryPrefs = input.readMessage(UserPrefs.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    // Fields set in the new record override the earlier ones and
                                    // repeated fields from both are joined, following the
                                    // library's mergeFrom; buildPartial returns the merged
                                    // message.
                                    builder.mergeFrom(this.secondaryPrefs);
                                    this.secondaryPrefs = (UserPrefs) builder.buildPartial();
                                }
                                break;
                            }
                            case 42: {
                                // A repeated occurrence is merged into the message read before.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.tertiaryPrefs != null) {
                                    builder = this.tertiaryPrefs.toBuilder();
                                }
                                this.tertiaryPrefs = input.readMessage(UserPrefs.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom(this.tertiaryPrefs);
                                    this.tertiaryPrefs = (UserPrefs) builder.buildPartial();
                                }
                                break;
                            }
                            case 50: {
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
                            case 58: {
                                // A repeated occurrence is merged into the message read before.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.settings != null) {
                                    builder = this.settings.toBuilder();
                                }
                                this.settings = input.readMessage(FlagSetting.defaultInstance.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom(this.settings);
                                    this.settings = (FlagSetting) builder.buildPartial();
                                }
                                break;
                            }
                            case 66: {
                                this.region = input.readStringRequireUtf8();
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
                        // Rethrown unchecked because dynamicMethod declares no checked exceptions;
                        // the original is kept as the cause.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O errors become InvalidProtocolBufferException carrying only the
                        // message text, so the cause is always that type.
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()));
                    }
                }
                // Reached on tag 0 or on a tag skipField refuses; the fields read so far stay on
                // this instance.
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked under the class lock, so one parser is built and published whole.
                if (PARSER == null) {
                    synchronized (HandshakeBody.class) {
                        if (PARSER == null) {
                            // Built once around DEFAULT_INSTANCE, which serves as the type
                            // template for each parse.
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
        // Gives an empty builder; its first setter copies the default instance.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<HandshakeBody> parser() {
        // Returns the shared PARSER by way of GET_PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
