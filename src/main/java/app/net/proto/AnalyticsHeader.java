/*
 * A protobuf-lite message with four optional sub-message fields, numbered 1 to 4. Callers build it
 * through Builder, which copies the shared empty DEFAULT_INSTANCE before each change. The protobuf
 * runtime drives parsing, merging and freezing through dynamicMethod. writeTo, getSerializedSize
 * and the parse loop must agree on field numbers and tags. Getters never return null, while the
 * write and size code checks the raw fields, so an unset field is left out of the output.
 */
package app.net.proto;

import java.io.IOException;

/**
 * Who sends an analytics batch: device, client app, SDK version and connection.
 */
public final class AnalyticsHeader extends com.google.protobuf.GeneratedMessageLite<AnalyticsHeader, AnalyticsHeader.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Volatile, so that once the parser is created lazily in dynamicMethod, every thread sees it
     * fully built.
     */
    public static volatile com.google.protobuf.Parser<AnalyticsHeader> PARSER;
    /**
     * The empty message every getter falls back to and every builder starts from; the static block
     * below freezes it, and nothing may change it after that.
     */
    public static final AnalyticsHeader DEFAULT_INSTANCE = new AnalyticsHeader();
    /**
     * Stays null until set or parsed; null is what marks the field as absent when the message is
     * written.
     */
    public DeviceInfo deviceInfo;
    public ClientInfo clientInfo;
    /**
     * Holds the SDK version as an Utterance message, field 3.
     */
    public Utterance sdkVersion;
    public ConnectionInfo connectionInfo;

    static {
        // Frozen at class load, so any later change has to go to a copy.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Holds its own instance; each setter calls copyOnWrite first, so a message already built and
     * the shared default are never changed by later setter calls.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AnalyticsHeader, AnalyticsHeader.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            // Starts from the default instance; the first copyOnWrite replaces it with a private
            // mutable copy.
            super(AnalyticsHeader.DEFAULT_INSTANCE);
        }

        /**
         * Returns this so calls can be chained, e.g.
         * newBuilder().setDeviceInfo(d).setClientInfo(c).build().
         */
        public Builder setDeviceInfo(DeviceInfo value) {
            copyOnWrite();
            instance.setDeviceInfo(value);
            return this;
        }

        public Builder setClientInfo(ClientInfo value) {
            copyOnWrite();
            instance.setClientInfo(value);
            return this;
        }

        public Builder setSdkVersion(Utterance value) {
            copyOnWrite();
            instance.setSdkVersion(value);
            return this;
        }

        public Builder setConnectionInfo(ConnectionInfo value) {
            copyOnWrite();
            instance.setConnectionInfo(value);
            return this;
        }
    }

    /**
     * The default instance stands in for an unset deviceInfo.
     */
    public final DeviceInfo getDeviceInfo() {
        return this.deviceInfo == null ? DeviceInfo.DEFAULT_INSTANCE : this.deviceInfo;
    }

    public final void setDeviceInfo(DeviceInfo value) {
        // A null value is rejected rather than stored, so null only ever means a field that was
        // never set.
        if (value == null) {
            throw new NullPointerException();
        }
        this.deviceInfo = value;
    }

    /**
     * The default instance stands in for an unset clientInfo.
     */
    public final ClientInfo getClientInfo() {
        return this.clientInfo == null ? ClientInfo.DEFAULT_INSTANCE : this.clientInfo;
    }

    public final void setClientInfo(ClientInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.clientInfo = value;
    }

    /**
     * The default instance stands in for an unset sdkVersion.
     */
    public final Utterance getSdkVersion() {
        return this.sdkVersion == null ? Utterance.DEFAULT_INSTANCE : this.sdkVersion;
    }

    public final void setSdkVersion(Utterance value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.sdkVersion = value;
    }

    /**
     * The default instance stands in for an unset connectionInfo.
     */
    public final ConnectionInfo getConnectionInfo() {
        return this.connectionInfo == null ? ConnectionInfo.DEFAULT_INSTANCE : this.connectionInfo;
    }

    public final void setConnectionInfo(ConnectionInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.connectionInfo = value;
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (this.deviceInfo != null) {
            // Field 1 is written with tag 10, that is 1 << 3 | 2 for the length-delimited wire
            // type, followed by the message's length and its bytes.
            output.writeMessage(1, getDeviceInfo());
        }
        if (this.clientInfo != null) {
            output.writeMessage(2, getClientInfo());
        }
        if (this.sdkVersion != null) {
            output.writeMessage(3, getSdkVersion());
        }
        if (this.connectionInfo != null) {
            output.writeMessage(4, getConnectionInfo());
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
        if (this.deviceInfo != null) {
            // computeMessageSize counts the tag, the length prefix and the body, so a 5-byte
            // deviceInfo adds 1 + 1 + 5 = 7 bytes.
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getDeviceInfo());
        }
        if (this.clientInfo != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, getClientInfo());
        }
        if (this.sdkVersion != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, getSdkVersion());
        }
        if (this.connectionInfo != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, getConnectionInfo());
        }
        // Cached for later calls, computed from the fields as they stand at this moment.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // The protobuf runtime calls this with one action code; each case returns what that action
        // needs, and an action with no case throws.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // A blank mutable message, used when a builder needs a private copy.
                return new AnalyticsHeader();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // The message has no repeated fields, so freezing leaves nothing to do here.
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Combines other into this message one field at a time; the visitor decides how each
            // pair of values combines.
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                AnalyticsHeader other = (AnalyticsHeader) arg1;
                this.deviceInfo = visitor.visitMessage(this.deviceInfo, other.deviceInfo);
                this.clientInfo = visitor.visitMessage(this.clientInfo, other.clientInfo);
                this.sdkVersion = visitor.visitMessage(this.sdkVersion, other.sdkVersion);
                this.connectionInfo = visitor.visitMessage(this.connectionInfo, other.connectionInfo);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tag after tag until the input ends or a tag cannot be skipped; fields may
                // arrive in any order.
                while (!done) {
                    try {
                        // A tag is the field number shifted left by 3 plus the wire type; 0 ends the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 as a length-delimited message.
                            case 10: {
                                // A repeated occurrence is merged into the message read before.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.deviceInfo != null) {
                                    builder = this.deviceInfo.toBuilder();
                                }
                                // readMessage reads the length prefix and parses that many bytes
                                // into a new DeviceInfo.
                                this.deviceInfo = input.readMessage(DeviceInfo.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    // The newly read message's set fields are merged over the
                                    // earlier one, so two deviceInfo entries act as one combined
                                    // message.
                                    builder.mergeFrom(this.deviceInfo);
                                    this.deviceInfo = (DeviceInfo) builder.buildPartial();
                                }
                                break;
                            }
                            // Tag 18 is field 2, that is 2 << 3 | 2.
                            case 18: {
                                // A repeated occurrence is merged into the message read before.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.clientInfo != null) {
                                    builder = this.clientInfo.toBuilder();
                                }
                                this.clientInfo = input.readMessage(ClientInfo.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom(this.clientInfo);
                                    this.clientInfo = (ClientInfo) builder.buildPartial();
                                }
                                break;
                            }
                            // Tag 26 is field 3, that is 3 << 3 | 2.
                            case 26: {
                                // A repeated occurrence is merged into the message read before.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.sdkVersion != null) {
                                    builder = this.sdkVersion.toBuilder();
                                }
                                this.sdkVersion = input.readMessage(Utterance.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom(this.sdkVersion);
                                    this.sdkVersion = (Utterance) builder.buildPartial();
                                }
                                break;
                            }
                            // Tag 34 is field 4, that is 4 << 3 | 2.
                            case 34: {
                                // A repeated occurrence is merged into the message read before.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.connectionInfo != null) {
                                    builder = this.connectionInfo.toBuilder();
                                }
                                this.connectionInfo = input.readMessage(ConnectionInfo.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom(this.connectionInfo);
                                    this.connectionInfo = (ConnectionInfo) builder.buildPartial();
                                }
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
                        // Parse errors leave as an unchecked exception, because dynamicMethod
                        // declares none.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O errors are first turned into a parse error with the same
                        // message, so the wrapper always holds one exception type.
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
                    synchronized (AnalyticsHeader.class) {
                        if (PARSER == null) {
                            // A parser that builds each parsed message starting from
                            // DEFAULT_INSTANCE.
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // An action code with no case here is not supported by this message.
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM breaks out of the switch to here.
        return DEFAULT_INSTANCE;
    }

    /**
     * The builder starts empty, because the default instance has no fields set.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Returns the shared parser, which the GET_PARSER case builds on first use.
     */
    public static com.google.protobuf.Parser<AnalyticsHeader> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
