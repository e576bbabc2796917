/*
 * Carries three text fields that identify the sending app and turns them into protobuf wire bytes
 * and back. Builder setters copy the frozen default before any change and hand off to the
 * null-rejecting setters here. writeTo and getSerializedSize share one rule: an empty string is
 * left out, so an empty field and a missing one parse back the same. Reading, merging and parser
 * creation all pass through dynamicMethod.
 */
package app.net.proto;

import java.io.IOException;

/**
 * The app an analytics batch comes from.
 */
public final class ClientInfo extends com.google.protobuf.GeneratedMessageLite<ClientInfo, ClientInfo.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Created once on the first GET_PARSER request; volatile, so the double-checked lock publishes
     * a complete parser.
     */
    public static volatile com.google.protobuf.Parser<ClientInfo> PARSER;
    /**
     * Frozen in the static block; builders copy it instead of writing to it.
     */
    public static final ClientInfo DEFAULT_INSTANCE = new ClientInfo();
    /**
     * All three start empty, never null. The setters reject null, and an empty value is not
     * written, so it reads back as empty.
     */
    public String apiKey = "";
    public String appName = "";
    public String appVersion = "";

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * copyOnWrite before each change keeps edits off DEFAULT_INSTANCE and off any message the
     * builder already produced.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ClientInfo, ClientInfo.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(ClientInfo.DEFAULT_INSTANCE);
        }

        public Builder setApiKey(String value) {
            copyOnWrite();
            instance.setApiKey(value);
            return this;
        }

        public Builder setAppName(String value) {
            copyOnWrite();
            instance.setAppName(value);
            return this;
        }

        public Builder setAppVersion(String value) {
            copyOnWrite();
            instance.setAppVersion(value);
            return this;
        }
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    /**
     * Rejecting null here keeps the isEmpty tests in writeTo, getSerializedSize and VISIT from
     * ever meeting null; the same holds for the two setters below.
     */
    public final void setApiKey(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.apiKey = value;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final void setAppName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.appName = value;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final void setAppVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.appVersion = value;
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (!this.apiKey.isEmpty()) {
            output.writeString(1, this.apiKey);
        }
        if (!this.appName.isEmpty()) {
            output.writeString(2, this.appName);
        }
        if (!this.appVersion.isEmpty()) {
            output.writeString(3, this.appVersion);
        }
    }

    /**
     * computeStringSize counts UTF-8 bytes, not chars. Example: an appName of "Café" is 5 bytes,
     * so field 2 costs 1 tag byte plus 1 length byte plus 5, which is 7.
     */
    @Override
    public final int getSerializedSize() {
        // -1 means not computed yet; any other cached value is returned as is.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.apiKey.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(1, this.apiKey);
        }
        if (!this.appName.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.appName);
        }
        if (!this.appVersion.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(3, this.appVersion);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ClientInfo();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                ClientInfo other = (ClientInfo) arg1;
                // A non-empty string counts as present, so an empty string in other leaves the
                // value here in place.
                this.apiKey = visitor.visitString(!this.apiKey.isEmpty(), this.apiKey, !other.apiKey.isEmpty(), other.apiKey);
                this.appName = visitor.visitString(!this.appName.isEmpty(), this.appName, !other.appName.isEmpty(), other.appName);
                this.appVersion = visitor.visitString(!this.appVersion.isEmpty(), this.appVersion, !other.appVersion.isEmpty(), other.appVersion);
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
                            // Tags 10, 18 and 26 are fields 1 to 3 with wire type 2.
                            // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
                            // InvalidProtocolBufferException, and a repeated field keeps its last
                            // value.
                            case 10: {
                                this.apiKey = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                this.appName = input.readStringRequireUtf8();
                                break;
                            }
                            case 26: {
                                this.appVersion = input.readStringRequireUtf8();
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
                        // Wrapped because dynamicMethod cannot throw checked exceptions; the cause
                        // is an InvalidProtocolBufferException in both branches.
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
                    synchronized (ClientInfo.class) {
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
     * The builder begins from the default instance, with all three strings empty.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reaches the GET_PARSER case through getParserForType, so every call returns the same parser
     * instance.
     */
    public static com.google.protobuf.Parser<ClientInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
