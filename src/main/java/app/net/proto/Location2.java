/*
 * Holds a recursive, proto3-encoded parameter value and converts it to and from the protobuf wire
 * format through the lite runtime. Callers build instances with Builder, whose setters copy the
 * shared instance before delegating to the message's own setters. The message's dynamicMethod
 * answers the runtime's requests for new instances, builders, merging, freezing and parsing.
 * writeTo and getSerializedSize walk the same eight fields in field-number order, and
 * MERGE_FROM_STREAM reads them back by tag. Items and entries hold further Location2 messages, so
 * a value can nest to any depth, and DEFAULT_INSTANCE is frozen at class load and shared as the
 * empty value.
 */
package app.net.proto;

import java.io.IOException;
import java.util.Map;

/**
 * One parameter value of a recognised intent: a plain value, a list of items or a map of entries.
 */
public final class Location2 extends com.google.protobuf.GeneratedMessageLite<Location2, Location2.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Null until the first parser() or getParserForType call reaches the GET_PARSER branch.
     */
    public static volatile com.google.protobuf.Parser<Location2> PARSER;
    /**
     * Shared empty message with every field at its proto3 default. It is returned for
     * GET_DEFAULT_INSTANCE, every Builder starts from it, and it is the default value of a map
     * entry.
     */
    public static final Location2 DEFAULT_INSTANCE = new Location2();
    public String name = "";
    public String typeName = "";
    public boolean isList;
    public boolean isMap;
    /**
     * Starts as the shared immutable empty list; ensureItemsIsMutable swaps in a private copy
     * before the first add.
     */
    public com.google.protobuf.Internal.ProtobufList<Location2> items = com.google.protobuf.GeneratedMessageLite.<Location2>emptyProtobufList();
    /**
     * Starts as the shared empty map, which is not mutable; putAllEntries and parsing replace it
     * with a mutable copy before writing to it.
     */
    public com.google.protobuf.MapFieldLite<String, Location2> entries = com.google.protobuf.MapFieldLite.<String, Location2>emptyMapField();
    public String value = "";
    public boolean required;

    static {
        // Freezes the shared default's list and map through MAKE_IMMUTABLE, so no caller can add
        // to the instance that every builder starts from.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Each setter first calls copyOnWrite, which gives the builder its own copy of the message if
     * the current one may be shared. It then reuses the message's setter and its null checks, and
     * returns the builder for chaining.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Location2, Location2.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(Location2.DEFAULT_INSTANCE);
        }

        public Builder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public Builder setTypeName(String value) {
            copyOnWrite();
            instance.setTypeName(value);
            return this;
        }

        public Builder setIsList(boolean value) {
            copyOnWrite();
            instance.setIsList(value);
            return this;
        }

        public Builder setIsMap(boolean value) {
            copyOnWrite();
            instance.setIsMap(value);
            return this;
        }

        public Builder addItems(Location2 value) {
            copyOnWrite();
            instance.addItems(value);
            return this;
        }

        public Builder addAllItems(Iterable<? extends Location2> values) {
            copyOnWrite();
            instance.addAllItems(values);
            return this;
        }

        public Builder putAllEntries(Map<String, Location2> values) {
            copyOnWrite();
            instance.putAllEntries(values);
            return this;
        }

        public Builder setValue(String value) {
            copyOnWrite();
            instance.setValue(value);
            return this;
        }

        public Builder setRequired(boolean value) {
            copyOnWrite();
            instance.setRequired(value);
            return this;
        }
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Null is refused because a proto3 string has no null; an empty string stands for unset and is
     * not written.
     */
    public final void setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.name = value;
    }

    public final String getTypeName() {
        return this.typeName;
    }

    public final void setTypeName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.typeName = value;
    }

    public final boolean getIsList() {
        return this.isList;
    }

    public final void setIsList(boolean value) {
        this.isList = value;
    }

    public final boolean getIsMap() {
        return this.isMap;
    }

    public final void setIsMap(boolean value) {
        this.isMap = value;
    }

    public final java.util.List<Location2> getItemsList() {
        return this.items;
    }

    /**
     * Needed before any add, since the field may still hold the shared immutable empty list or a
     * list frozen by makeImmutable.
     */
    public final void ensureItemsIsMutable() {
        if (!this.items.isModifiable()) {
            this.items = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.items);
        }
    }

    public final void addItems(Location2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureItemsIsMutable();
        this.items.add(value);
    }

    /**
     * Appends the values in iteration order after the items already present.
     */
    public final void addAllItems(Iterable<? extends Location2> values) {
        ensureItemsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, this.items);
    }

    /**
     * Callers get a read-only view of the live map, so changes must go through putAllEntries or
     * the builder.
     */
    public final Map<String, Location2> getEntries() {
        return java.util.Collections.unmodifiableMap(this.entries);
    }

    /**
     * Copies the map first when it is the shared or frozen one; an incoming key replaces any value
     * already stored under it.
     */
    public final void putAllEntries(Map<String, Location2> values) {
        if (!this.entries.isMutable()) {
            this.entries = this.entries.mutableCopy();
        }
        this.entries.putAll(values);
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

    public final boolean getRequired() {
        return this.required;
    }

    public final void setRequired(boolean value) {
        this.required = value;
    }

    /**
     * Describes how one map entry is encoded: the key as string field 1 and the value as Location2
     * field 2. An entry that leaves either out gets an empty key or the default message. Kept in a
     * nested class so it is built on first use, after DEFAULT_INSTANCE exists.
     */
    static final class EntriesDefaultEntryHolder {
        static final com.google.protobuf.MapEntryLite<String, Location2> defaultEntry = com.google.protobuf.MapEntryLite.<String, Location2>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING, "", com.google.protobuf.WireFormat.FieldType.MESSAGE, Location2.DEFAULT_INSTANCE);
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Example: name "ab" goes out as tag byte 10, length byte 2 and the two UTF-8 bytes, four
        // bytes in all.
        if (!this.name.isEmpty()) {
            output.writeString(1, this.name);
        }
        if (!this.typeName.isEmpty()) {
            output.writeString(2, this.typeName);
        }
        // Booleans are written only when true, as tag byte 24 followed by the byte 1.
        if (this.isList) {
            output.writeBool(3, this.isList);
        }
        if (this.isMap) {
            output.writeBool(4, this.isMap);
        }
        // Each item is a length-prefixed nested message under field 5, so a list of n items yields
        // n field-5 records in list order.
        for (int i = 0; i < this.items.size(); i++) {
            output.writeMessage(5, this.items.get(i));
        }
        // Each entry becomes its own field-6 record holding a small key/value message, in the
        // map's iteration order.
        for (Map.Entry<String, Location2> entry : this.entries.entrySet()) {
            EntriesDefaultEntryHolder.defaultEntry.serializeTo(output, 6, entry.getKey(), entry.getValue());
        }
        if (!this.value.isEmpty()) {
            output.writeString(7, this.value);
        }
        if (this.required) {
            output.writeBool(8, this.required);
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not computed yet; any other cached value is returned as is.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Mirrors writeTo field by field: for the "ab" name computeStringSize adds 4, and a true
        // isList adds 2 (tag byte plus value byte).
        size = 0;
        if (!this.name.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(1, this.name);
        }
        if (!this.typeName.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.typeName);
        }
        if (this.isList) {
            size += com.google.protobuf.CodedOutputStream.computeBoolSize(3, this.isList);
        }
        if (this.isMap) {
            size += com.google.protobuf.CodedOutputStream.computeBoolSize(4, this.isMap);
        }
        for (int i = 0; i < this.items.size(); i++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(5, this.items.get(i));
        }
        for (Map.Entry<String, Location2> entry : this.entries.entrySet()) {
            size += EntriesDefaultEntryHolder.defaultEntry.computeMessageSize(6, entry.getKey(), entry.getValue());
        }
        if (!this.value.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(7, this.value);
        }
        if (this.required) {
            size += com.google.protobuf.CodedOutputStream.computeBoolSize(8, this.required);
        }
        // Cached for later calls, including the length prefix that writeMessage needs when this
        // message is nested in another.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // The lite runtime routes its generic operations through this switch; arg0 and arg1 are
        // used only by VISIT and MERGE_FROM_STREAM.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Location2();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the list and map are frozen here; the string and boolean fields already
                // hold immutable values.
                this.items.makeImmutable();
                this.entries.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Each field passes through the visitor with a proto3 "is set" flag: a non-empty
            // string or a true boolean counts as set, and lists and maps are handed over whole.
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                Location2 other = (Location2) arg1;
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                this.typeName = visitor.visitString(!this.typeName.isEmpty(), this.typeName, !other.typeName.isEmpty(), other.typeName);
                this.isList = visitor.visitBoolean(this.isList, this.isList, other.isList, other.isList);
                this.isMap = visitor.visitBoolean(this.isMap, this.isMap, other.isMap, other.isMap);
                this.items = visitor.visitList(this.items, other.items);
                this.entries = visitor.visitMap(this.entries, other.entries);
                this.value = visitor.visitString(!this.value.isEmpty(), this.value, !other.value.isEmpty(), other.value);
                this.required = visitor.visitBoolean(this.required, this.required, other.required, other.required);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                // Fields apply in stream order: a later name, typeName, value or boolean replaces
                // an earlier one, items append, and entries are added to the map.
                while (!done) {
                    try {
                        // A tag is the field number shifted left by 3 plus the wire type; 0 ends the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2.
                            case 10: {
                                // readStringRequireUtf8 rejects bytes that are not valid UTF-8
                                // with InvalidProtocolBufferException.
                                this.name = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                this.typeName = input.readStringRequireUtf8();
                                break;
                            }
                            // 24 is field 3 with wire type 0 (varint): 3 << 3 | 0. Field 4 below,
                            // tag 32, is read the same way.
                            case 24: {
                                this.isList = input.readBool();
                                break;
                            }
                            case 32: {
                                this.isMap = input.readBool();
                                break;
                            }
                            // 42 is field 5, length-delimited; each record is parsed as a whole
                            // nested Location2 and appended.
                            case 42: {
                                if (!this.items.isModifiable()) {
                                    this.items = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.items);
                                }
                                this.items.add(input.readMessage(Location2.DEFAULT_INSTANCE.getParserForType(), registry));
                                break;
                            }
                            // 50 is field 6; one record holds one key/value pair, and a key seen
                            // again replaces the earlier value.
                            case 50: {
                                if (!this.entries.isMutable()) {
                                    this.entries = this.entries.mutableCopy();
                                }
                                EntriesDefaultEntryHolder.defaultEntry.parseInto(this.entries, input, registry);
                                break;
                            }
                            // 58 is field 7, length-delimited; 64 below is field 8 read as a
                            // varint.
                            case 58: {
                                this.value = input.readStringRequireUtf8();
                                break;
                            }
                            case 64: {
                                this.required = input.readBool();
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
                        // Wrapped because dynamicMethod declares no checked exceptions; the
                        // original parse error stays the cause.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O failures are recast as parse errors before wrapping, keeping
                        // only the message text.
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
                    synchronized (Location2.class) {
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

    /**
     * The builder starts from DEFAULT_INSTANCE, so any field left unset keeps its proto3 default.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Returns the shared parser built by the GET_PARSER branch.
     */
    public static com.google.protobuf.Parser<Location2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
