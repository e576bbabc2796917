/*
 * Holds one protobuf-lite message with seven scalar fields and one nested Location2 message, and
 * converts it to and from the protobuf wire format. writeTo and getSerializedSize walk fields 1
 * through 8 in the same order and skip each field that holds its default value. The two must stay
 * in step, or the length prefix an enclosing message writes from getSerializedSize would not match
 * the bytes writeTo emits. dynamicMethod is the single entry point the GeneratedMessageLite base
 * class calls to create instances and builders, merge, parse from a stream and get the parser. The
 * shared DEFAULT_INSTANCE is marked immutable in the static block and is the starting point for
 * both the parser and every new Builder.
 */
package app.net.proto;

import java.io.IOException;

public final class Profile extends com.google.protobuf.GeneratedMessageLite<Profile, Profile.Builder> implements HandshakeOrBuilder {
    /**
     * Created lazily under the class lock in the GET_PARSER branch; it is volatile so that a
     * thread reading it outside the lock sees a fully built parser.
     */
    public static volatile com.google.protobuf.Parser<Profile> PARSER;
    public static final Profile DEFAULT_INSTANCE = new Profile();
    /**
     * Null means field 8 is absent. getLocation substitutes Location2's default instance for
     * reads, and writeTo and getSerializedSize omit the field only while this is null.
     */
    public Location2 location_;
    public String label_ = "";
    public String detail_ = "";
    public String note_ = "";
    public String extra_ = "";
    /**
     * Kept as the raw int that readEnum returns, so whatever number arrives on the wire is written
     * back unchanged by writeTo.
     */
    public int status_;
    public String token_ = "";
    public long timestamp_;

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (!this.label_.isEmpty()) {
            output.writeString(1, this.label_);
        }
        if (!this.detail_.isEmpty()) {
            output.writeString(2, this.detail_);
        }
        if (!this.note_.isEmpty()) {
            output.writeString(3, this.note_);
        }
        if (!this.extra_.isEmpty()) {
            output.writeString(4, this.extra_);
        }
        // Status is omitted when it equals STATUS_SUCCESS's number, so a message with that status
        // produces no bytes for field 5.
        if (this.status_ != StatusCode.STATUS_SUCCESS.number) {
            output.writeEnum(5, this.status_);
        }
        if (!this.token_.isEmpty()) {
            output.writeString(6, this.token_);
        }
        if (this.timestamp_ != 0L) {
            output.writeInt64(7, this.timestamp_);
        }
        if (this.location_ != null) {
            output.writeMessage(8, getLocation());
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks a size not yet computed. Once the total is stored at the end, later calls
        // return it without rereading the fields.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.label_.isEmpty()) {
            // Example: a label_ of "ab" costs one tag byte (10), one length byte (2) and two data
            // bytes, so size becomes 4.
            size = 0 + com.google.protobuf.CodedOutputStream.computeStringSize(1, this.label_);
        }
        if (!this.detail_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.detail_);
        }
        if (!this.note_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(3, this.note_);
        }
        if (!this.extra_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(4, this.extra_);
        }
        if (this.status_ != StatusCode.STATUS_SUCCESS.number) {
            size += com.google.protobuf.CodedOutputStream.computeEnumSize(5, this.status_);
        }
        if (!this.token_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(6, this.token_);
        }
        if (this.timestamp_ != 0L) {
            size += com.google.protobuf.CodedOutputStream.computeInt64Size(7, this.timestamp_);
        }
        if (this.location_ != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(8, getLocation());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Never returns null, so callers can read sub-fields of an absent location without a check.
     */
    public final Location2 getLocation() {
        return this.location_ == null ? Location2.DEFAULT_INSTANCE : this.location_;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Profile();
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                Profile other = (Profile) arg1;
                // Each visit call is told whether this message and other hold a non-default value.
                // Under the merge visitor, a set value in other replaces this one, and an empty
                // string in other leaves this one alone.
                this.label_ = visitor.visitString(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                this.detail_ = visitor.visitString(!this.detail_.isEmpty(), this.detail_, !other.detail_.isEmpty(), other.detail_);
                this.note_ = visitor.visitString(!this.note_.isEmpty(), this.note_, !other.note_.isEmpty(), other.note_);
                this.extra_ = visitor.visitString(!this.extra_.isEmpty(), this.extra_, !other.extra_.isEmpty(), other.extra_);
                this.status_ = visitor.visitInt(this.status_ != 0, this.status_, other.status_ != 0, other.status_);
                this.token_ = visitor.visitString(!this.token_.isEmpty(), this.token_, !other.token_.isEmpty(), other.token_);
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0L, this.timestamp_, other.timestamp_ != 0L, other.timestamp_);
                // Under the merge visitor, a null on either side keeps the non-null location, and
                // two present locations are merged.
                this.location_ = visitor.visitMessage(this.location_, other.location_);
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        // A tag is the field number shifted left by 3 plus the wire type; 0 ends the input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            com.google.protobuf.GeneratedMessageLite.Builder builder;
                            // 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited
                            // form that every string field here uses. 40 and 56 carry wire type 0
                            // for the varint enum and the int64.
                            if (tag == 10) {
                                this.label_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.detail_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                this.note_ = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                this.extra_ = input.readStringRequireUtf8();
                            } else if (tag == 40) {
                                this.status_ = input.readEnum();
                            } else if (tag == 50) {
                                this.token_ = input.readStringRequireUtf8();
                            } else if (tag == 56) {
                                this.timestamp_ = input.readInt64();
                            } else if (tag == 66) {
                                // When field 8 repeats in the input, the existing location is
                                // first turned into a builder, so the newly read message is merged
                                // into it rather than replacing it. On the first occurrence
                                // builder is null and the read message is kept as is.
                                builder = this.location_ != null ? (Location2.Builder) this.location_.toBuilder() : null;
                                this.location_ = input.readMessage(Location2.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom(this.location_);
                                    this.location_ = (Location2) builder.buildPartial();
                                }
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Parse failures escape as unchecked exceptions because dynamicMethod
                        // declares no checked ones. A plain IOException is converted first, so
                        // both paths carry InvalidProtocolBufferException.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()));
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<Profile> parser = PARSER;
                if (parser == null) {
                    synchronized (Profile.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // Double-checked locking: the second read inside the lock keeps two
                            // racing threads from each installing a parser.
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case MAKE_IMMUTABLE:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<Profile> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Marks the shared default instance immutable once the class loads, before any builder or
        // parser starts from it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Profile, Profile.Builder> implements HandshakeOrBuilder {
        public Builder() {
            super(Profile.DEFAULT_INSTANCE);
        }

        /**
         * The byte argument is ignored; it only gives NEW_BUILDER a distinct constructor to call.
         */
        public Builder(byte b) {
            super(Profile.DEFAULT_INSTANCE);
        }
    }
}
