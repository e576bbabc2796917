/*
 * Defines a protobuf-lite message with a string label (field 1) and two repeated string lists,
 * tags (field 2) and extras (field 3). The protobuf runtime drives it through dynamicMethod, which
 * creates instances and builders, merges two messages through a visitor, parses from a stream and
 * lazily creates one shared parser. getSerializedSize and writeTo produce the wire form that the
 * MERGE_FROM_STREAM branch reads back. DEFAULT_INSTANCE is frozen at class load and serves as the
 * prototype for builders and the parser.
 */
package app.net.proto;

import java.io.IOException;

public final class UserPrefs extends com.google.protobuf.GeneratedMessageLite<UserPrefs, UserPrefs.Builder> implements ResultOrBuilder {
    /**
     * Created lazily in GET_PARSER under double-checked locking; volatile makes the published
     * parser visible to other threads.
     */
    public static volatile com.google.protobuf.Parser<UserPrefs> parser = null;
    /**
     * Shared empty prototype; builders and the parser start from it, so it must stay unchanged
     * after the static block freezes it.
     */
    public static final UserPrefs DEFAULT_INSTANCE = new UserPrefs();
    /**
     * Only touched by the merge visitor, which ORs in the other message's bits.
     */
    public int bitField0_;
    /**
     * Starts as the shared immutable empty list; the parser replaces it with a mutable copy before
     * its first add.
     */
    public com.google.protobuf.Internal.ProtobufList<String> extras_ = com.google.protobuf.GeneratedMessageLite.<String>emptyProtobufList();
    /**
     * An empty label counts as absent: it is not written and adds nothing to the serialized size.
     */
    public String label_ = "";
    public com.google.protobuf.Internal.ProtobufList<String> tags_ = com.google.protobuf.GeneratedMessageLite.<String>emptyProtobufList();

    /**
     * Both constructors start from DEFAULT_INSTANCE; NEW_BUILDER uses the byte overload.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<UserPrefs, Builder> implements ResultOrBuilder {
        public Builder() {
            super(UserPrefs.DEFAULT_INSTANCE);
        }

        public Builder(byte unused) {
            super(UserPrefs.DEFAULT_INSTANCE);
        }
    }

    static {
        // Freezes the default instance's lists through the MAKE_IMMUTABLE branch before any
        // builder or parser uses it as a prototype.
        DEFAULT_INSTANCE.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        boolean otherHasLabel;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserPrefs();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Only the two lists need freezing, since label_ is a String and cannot change in
            // place.
            case MAKE_IMMUTABLE:
                this.tags_.makeImmutable();
                this.extras_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                // Here obj is the visitor and obj2 the other message; label presence is judged by
                // non-emptiness, so with the merge visitor a non-empty label from the other
                // message replaces this one.
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) obj;
                UserPrefs userPrefs = (UserPrefs) obj2;
                boolean thisHasLabel = !this.label_.isEmpty();
                String str = this.label_;
                if (userPrefs.label_.isEmpty()) {
                    otherHasLabel = false;
                } else {
                    otherHasLabel = true;
                }
                this.label_ = visitor.visitString(thisHasLabel, str, otherHasLabel, userPrefs.label_);
                this.tags_ = visitor.visitList(this.tags_, userPrefs.tags_);
                this.extras_ = visitor.visitList(this.extras_, userPrefs.extras_);
                // The identity check against the singleton limits the bit-field OR to merging, not
                // to other visitors.
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= userPrefs.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) obj;
                // Reads until tag 0 (end of input) or until skipField returns false. Tags are
                // field number shifted left by 3 plus wire type 2: 10 is field 1, 18 is field 2
                // and 26 is field 3. Each repeated entry is one record, so tags "a" and "b" arrive
                // as two tag-18 records.
                while (true) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                // A later label record overwrites an earlier one.
                                this.label_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                String value = input.readStringRequireUtf8();
                                // The list may still be the shared empty list or a frozen one, so
                                // it is copied before the first add.
                                if (!this.tags_.isModifiable()) {
                                    this.tags_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.tags_);
                                }
                                this.tags_.add(value);
                            } else if (tag == 26) {
                                String value = input.readStringRequireUtf8();
                                if (!this.extras_.isModifiable()) {
                                    this.extras_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.extras_);
                                }
                                this.extras_.add(value);
                            } else if (!input.skipField(tag)) {
                                break;
                            }
                        } else {
                            break;
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // Both failure kinds surface as RuntimeException, with IOException first
                        // wrapped in com.google.protobuf.InvalidProtocolBufferException.
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e2.getMessage()));
                    }
                }
                // After parsing, execution reaches the final return of DEFAULT_INSTANCE; the
                // parsed values are held in this instance.
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (UserPrefs.class) {
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks the size as not yet computed; otherwise the cached value from an earlier call
        // is returned.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int labelSize;
        if (this.label_.isEmpty()) {
            labelSize = 0;
        } else {
            labelSize = 0 + com.google.protobuf.CodedOutputStream.computeStringSize(1, this.label_);
        }
        int tagsSize = 0;
        for (int index = 0; index < this.tags_.size(); index++) {
            tagsSize += com.google.protobuf.CodedOutputStream.computeStringSizeNoTag((String) this.tags_.get(index));
        }
        // Each tag costs one tag byte plus its length-prefixed string, so tags ["ab"] add 1 + (1 +
        // 2) = 4 bytes.
        size = (this.tags_.size() * 1) + (labelSize + tagsSize);
        int extrasSize = 0;
        for (int index = 0; index < this.extras_.size(); index++) {
            extrasSize += com.google.protobuf.CodedOutputStream.computeStringSizeNoTag((String) this.extras_.get(index));
        }
        // Extras are counted the same way, since the field 3 tag also fits in one byte.
        size = (this.extras_.size() * 1) + (size + extrasSize);
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Fields are written in field-number order, and an empty label is skipped, matching
        // getSerializedSize.
        if (!this.label_.isEmpty()) {
            output.writeString(1, this.label_);
        }
        for (int index = 0; index < this.tags_.size(); index++) {
            output.writeString(2, (String) this.tags_.get(index));
        }
        for (int index = 0; index < this.extras_.size(); index++) {
            output.writeString(3, (String) this.extras_.get(index));
        }
    }

    /**
     * Goes through getParserForType, which reaches the GET_PARSER branch and its lazily created
     * parser.
     */
    public static com.google.protobuf.Parser<UserPrefs> parser() {
        return (com.google.protobuf.Parser) DEFAULT_INSTANCE.getParserForType();
    }
}
