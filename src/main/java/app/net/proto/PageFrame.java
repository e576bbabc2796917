/*
 * Encodes one page record to and from the protobuf wire format through the lite runtime: a name,
 * an enum level kept as its raw number, and a string-to-string map. Builder setters copy the
 * shared instance before delegating to the message's own setters. writeTo and getSerializedSize
 * walk the three fields in number order, and MERGE_FROM_STREAM reads them back by tag. PageStack
 * holds a list of these records, and DEFAULT_INSTANCE is the frozen empty record that every
 * builder starts from.
 */
package app.net.proto;

import java.io.IOException;
import java.util.Map;

/**
 * One conversation page: its name, depth level and the entity values recorded on it.
 */
public final class PageFrame extends com.google.protobuf.GeneratedMessageLite<PageFrame, PageFrame.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static volatile com.google.protobuf.Parser<PageFrame> PARSER;
    public static final PageFrame DEFAULT_INSTANCE = new PageFrame();
    public String name = "";
    /**
     * Holds the raw wire number of a PageLevel rather than the enum itself. A number read from the
     * stream that PageLevel.forNumber does not know is still kept and written back.
     */
    public int level;
    /**
     * Starts as the shared empty map, which is not mutable; it is copied before the first put.
     */
    public com.google.protobuf.MapFieldLite<String, String> attributes = com.google.protobuf.MapFieldLite.<String, String>emptyMapField();

    static {
        // Freezes the shared default's map so the instance that builders start from cannot be
        // changed.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Each setter calls copyOnWrite so that only the builder's own copy changes, then reuses the
     * message's setter and its null check.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PageFrame, PageFrame.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(PageFrame.DEFAULT_INSTANCE);
        }

        public Builder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public Builder setLevel(PageLevel value) {
            copyOnWrite();
            instance.setLevel(value);
            return this;
        }

        public Builder putAllAttributes(Map<String, String> values) {
            copyOnWrite();
            instance.putAllAttributes(values);
            return this;
        }
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Null is refused; an empty name means unset and is not written.
     */
    public final void setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.name = value;
    }

    /**
     * Returns the stored number, which can lie outside 0 to 3 when it came from the stream.
     */
    public final int getLevel() {
        return this.level;
    }

    /**
     * Stores getNumber(), so PAGE_LEVEL_2 becomes 2; PAGE_LEVEL_0 stores 0, which writeTo leaves
     * out.
     */
    public final void setLevel(PageLevel value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.level = value.getNumber();
    }

    /**
     * Callers get a read-only view of the live map, so changes must go through putAllAttributes.
     */
    public final Map<String, String> getAttributes() {
        return java.util.Collections.unmodifiableMap(this.attributes);
    }

    /**
     * Copies the map first when it is the shared or frozen one; an incoming key replaces any value
     * already stored under it.
     */
    public final void putAllAttributes(Map<String, String> values) {
        if (!this.attributes.isMutable()) {
            this.attributes = this.attributes.mutableCopy();
        }
        this.attributes.putAll(values);
    }

    /**
     * Encodes one attribute as a small message with string key field 1 and string value field 2;
     * an entry missing either gets the empty string. The nested class builds it only on first use.
     */
    static final class AttributesDefaultEntryHolder {
        static final com.google.protobuf.MapEntryLite<String, String> defaultEntry = com.google.protobuf.MapEntryLite.<String, String>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING, "", com.google.protobuf.WireFormat.FieldType.STRING, "");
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
        // Example: level 2 is written as tag byte 16, then varint 2; level 0 writes nothing.
        if (this.level != 0) {
            output.writeEnum(2, this.level);
        }
        // Each attribute becomes its own field-3 record, in the map's iteration order.
        for (Map.Entry<String, String> entry : this.attributes.entrySet()) {
            AttributesDefaultEntryHolder.defaultEntry.serializeTo(output, 3, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not computed yet; any other cached value is returned as is.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Mirrors writeTo: a name "p1" adds 4 bytes and level 2 adds 2.
        size = 0;
        if (!this.name.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(1, this.name);
        }
        if (this.level != 0) {
            size += com.google.protobuf.CodedOutputStream.computeEnumSize(2, this.level);
        }
        for (Map.Entry<String, String> entry : this.attributes.entrySet()) {
            size += AttributesDefaultEntryHolder.defaultEntry.computeMessageSize(3, entry.getKey(), entry.getValue());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PageFrame();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.attributes.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                PageFrame other = (PageFrame) arg1;
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                // The int level counts as set when it is non-zero.
                this.level = visitor.visitInt(this.level != 0, this.level, other.level != 0, other.level);
                this.attributes = visitor.visitMap(this.attributes, other.attributes);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                // Later scalars replace earlier ones and attribute records add to the map, so a
                // key that repeats keeps the last value read.
                while (!done) {
                    try {
                        // A tag is the field number shifted left by 3 plus the wire type; 0 ends the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 is field 1 with wire type 2: 1 << 3 | 2.
                            case 10: {
                                this.name = input.readStringRequireUtf8();
                                break;
                            }
                            // 16 is field 2 as a varint; any number is stored, including numbers
                            // PageLevel does not list.
                            case 16: {
                                this.level = input.readEnum();
                                break;
                            }
                            // 26 is field 3, length-delimited; each record carries one key/value
                            // pair.
                            case 26: {
                                if (!this.attributes.isMutable()) {
                                    this.attributes = this.attributes.mutableCopy();
                                }
                                AttributesDefaultEntryHolder.defaultEntry.parseInto(this.attributes, input, registry);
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
                        // Wrapped because dynamicMethod declares no checked exceptions; the parse
                        // error stays the cause.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O failures become parse errors with the same message text before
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
                    synchronized (PageFrame.class) {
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
     * Builders start from DEFAULT_INSTANCE, so any field left unset keeps its default.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<PageFrame> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
