/*
 * Describes the sending device in nine fields (strings, an enum number and three display ints) and
 * turns them into protobuf wire bytes and back. Builder setters copy the frozen default and call
 * the null-checking setters here. writeTo and getSerializedSize visit fields 1 to 9 in the same
 * order and skip empty strings and zero numbers alike, so a width of 0 and no width look the same
 * after parsing. dynamicMethod handles parsing, merging and parser creation for the lite runtime,
 * with one tag case per field.
 */
package app.net.proto;

import java.io.IOException;

/**
 * The device an analytics batch comes from.
 */
public final class DeviceInfo extends com.google.protobuf.GeneratedMessageLite<DeviceInfo, DeviceInfo.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Lazily filled by the GET_PARSER case; volatile so the double-checked lock hands out a fully
     * built parser.
     */
    public static volatile com.google.protobuf.Parser<DeviceInfo> PARSER;
    /**
     * Made immutable in the static block below; builders work on copies.
     */
    public static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();
    /**
     * String fields start empty, never null, and an empty string is not sent.
     */
    public String brand = "";
    public String manufacturer = "";
    public String model = "";
    /**
     * Stored as the raw enum number, so an unnamed number read from the wire is kept and written
     * back as is.
     */
    public int platform;
    public String osVersion = "";
    /**
     * The three display values are plain int32. A value of 0 is unset and not sent, and a negative
     * value takes 10 bytes as a sign-extended varint.
     */
    public int displayDensity;
    public int displayWidth;
    public int displayHeight;
    public String sessionId = "";

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Every setter calls copyOnWrite before changing anything, so DEFAULT_INSTANCE and earlier
     * built messages are not altered.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<DeviceInfo, DeviceInfo.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(DeviceInfo.DEFAULT_INSTANCE);
        }

        public Builder setBrand(String value) {
            copyOnWrite();
            instance.setBrand(value);
            return this;
        }

        public Builder setManufacturer(String value) {
            copyOnWrite();
            instance.setManufacturer(value);
            return this;
        }

        public Builder setModel(String value) {
            copyOnWrite();
            instance.setModel(value);
            return this;
        }

        /**
         * Takes the enum, but only its number is stored, through setPlatform on the copy.
         */
        public Builder setPlatform(Platform value) {
            copyOnWrite();
            instance.setPlatform(value);
            return this;
        }

        public Builder setOsVersion(String value) {
            copyOnWrite();
            instance.setOsVersion(value);
            return this;
        }

        public Builder setDisplayDensity(int value) {
            copyOnWrite();
            instance.setDisplayDensity(value);
            return this;
        }

        public Builder setDisplayWidth(int value) {
            copyOnWrite();
            instance.setDisplayWidth(value);
            return this;
        }

        public Builder setDisplayHeight(int value) {
            copyOnWrite();
            instance.setDisplayHeight(value);
            return this;
        }

        public Builder setSessionId(String value) {
            copyOnWrite();
            instance.setSessionId(value);
            return this;
        }
    }

    public final String getBrand() {
        return this.brand;
    }

    public final void setBrand(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.brand = value;
    }

    public final String getManufacturer() {
        return this.manufacturer;
    }

    public final void setManufacturer(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.manufacturer = value;
    }

    public final String getModel() {
        return this.model;
    }

    public final void setModel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.model = value;
    }

    /**
     * Returns the raw number, which can be one Platform does not name when it came from parsing; 0
     * means unset.
     */
    public final int getPlatform() {
        return this.platform;
    }

    /**
     * Null is refused before getNumber is called; any named value, including the one numbered 0,
     * is accepted, but a 0 is then not sent.
     */
    public final void setPlatform(Platform value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.platform = value.getNumber();
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public final void setOsVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.osVersion = value;
    }

    public final int getDisplayDensity() {
        return this.displayDensity;
    }

    /**
     * Accepts any int, including negatives; see the size note on the field.
     */
    public final void setDisplayDensity(int value) {
        this.displayDensity = value;
    }

    public final int getDisplayWidth() {
        return this.displayWidth;
    }

    public final void setDisplayWidth(int value) {
        this.displayWidth = value;
    }

    public final int getDisplayHeight() {
        return this.displayHeight;
    }

    public final void setDisplayHeight(int value) {
        this.displayHeight = value;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    /**
     * Like the other string setters, it rejects null so the isEmpty checks in writeTo,
     * getSerializedSize and VISIT stay safe.
     */
    public final void setSessionId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sessionId = value;
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (!this.brand.isEmpty()) {
            output.writeString(1, this.brand);
        }
        if (!this.manufacturer.isEmpty()) {
            output.writeString(2, this.manufacturer);
        }
        if (!this.model.isEmpty()) {
            output.writeString(3, this.model);
        }
        if (this.platform != 0) {
            output.writeEnum(4, this.platform);
        }
        if (!this.osVersion.isEmpty()) {
            output.writeString(5, this.osVersion);
        }
        if (this.displayDensity != 0) {
            output.writeInt32(6, this.displayDensity);
        }
        if (this.displayWidth != 0) {
            output.writeInt32(7, this.displayWidth);
        }
        if (this.displayHeight != 0) {
            output.writeInt32(8, this.displayHeight);
        }
        if (!this.sessionId.isEmpty()) {
            output.writeString(9, this.sessionId);
        }
    }

    /**
     * Example: model "ABC", displayWidth 1080 and displayHeight 2400, nothing else set. Field 3
     * costs 1 + 1 + 3 = 5 bytes. Fields 7 and 8 cost 1 tag byte plus a two-byte varint each (both
     * are below 16384), so 3 each. The total is 11.
     */
    @Override
    public final int getSerializedSize() {
        // -1 means not computed yet; any other cached value is returned as is.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.brand.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(1, this.brand);
        }
        if (!this.manufacturer.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.manufacturer);
        }
        if (!this.model.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(3, this.model);
        }
        if (this.platform != 0) {
            size += com.google.protobuf.CodedOutputStream.computeEnumSize(4, this.platform);
        }
        if (!this.osVersion.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(5, this.osVersion);
        }
        if (this.displayDensity != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(6, this.displayDensity);
        }
        if (this.displayWidth != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(7, this.displayWidth);
        }
        if (this.displayHeight != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(8, this.displayHeight);
        }
        if (!this.sessionId.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(9, this.sessionId);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DeviceInfo();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                DeviceInfo other = (DeviceInfo) arg1;
                this.brand = visitor.visitString(!this.brand.isEmpty(), this.brand, !other.brand.isEmpty(), other.brand);
                this.manufacturer = visitor.visitString(!this.manufacturer.isEmpty(), this.manufacturer, !other.manufacturer.isEmpty(), other.manufacturer);
                this.model = visitor.visitString(!this.model.isEmpty(), this.model, !other.model.isEmpty(), other.model);
                // Each field merges on its own: a zero number or empty string in other never
                // overwrites a value set here, while a set value in other wins.
                this.platform = visitor.visitInt(this.platform != 0, this.platform, other.platform != 0, other.platform);
                this.osVersion = visitor.visitString(!this.osVersion.isEmpty(), this.osVersion, !other.osVersion.isEmpty(), other.osVersion);
                this.displayDensity = visitor.visitInt(this.displayDensity != 0, this.displayDensity, other.displayDensity != 0, other.displayDensity);
                this.displayWidth = visitor.visitInt(this.displayWidth != 0, this.displayWidth, other.displayWidth != 0, other.displayWidth);
                this.displayHeight = visitor.visitInt(this.displayHeight != 0, this.displayHeight, other.displayHeight != 0, other.displayHeight);
                this.sessionId = visitor.visitString(!this.sessionId.isEmpty(), this.sessionId, !other.sessionId.isEmpty(), other.sessionId);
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
                            // Tags 10, 18 and 26 are fields 1 to 3 with wire type 2;
                            // readStringRequireUtf8 fails the parse on invalid UTF-8.
                            case 10: {
                                this.brand = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                this.manufacturer = input.readStringRequireUtf8();
                                break;
                            }
                            case 26: {
                                this.model = input.readStringRequireUtf8();
                                break;
                            }
                            // Tag 32 is field 4 as a varint (4 << 3 | 0); readEnum returns the
                            // number as is, even one Platform does not name.
                            case 32: {
                                this.platform = input.readEnum();
                                break;
                            }
                            // Tag 42 is field 5 with wire type 2 (5 << 3 | 2).
                            case 42: {
                                this.osVersion = input.readStringRequireUtf8();
                                break;
                            }
                            // Tags 48, 56 and 64 are fields 6 to 8 as varints; each repeat
                            // overwrites the earlier value, so the last one wins.
                            case 48: {
                                this.displayDensity = input.readInt32();
                                break;
                            }
                            case 56: {
                                this.displayWidth = input.readInt32();
                                break;
                            }
                            case 64: {
                                this.displayHeight = input.readInt32();
                                break;
                            }
                            // Tag 74 is field 9 with wire type 2 (9 << 3 | 2).
                            case 74: {
                                this.sessionId = input.readStringRequireUtf8();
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
                        // Both branches leave as RuntimeException with an
                        // InvalidProtocolBufferException cause, because dynamicMethod has no
                        // throws clause.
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
                    synchronized (DeviceInfo.class) {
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
     * Begins from the default instance, so all nine fields start unset.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Routes through getParserForType to GET_PARSER, so all callers share one parser.
     */
    public static com.google.protobuf.Parser<DeviceInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
