/*
 * Encodes a sequence of PageFrame records as repeated field 1 through the protobuf lite runtime.
 * Builder methods copy the shared instance and append frames through the message's own add
 * methods, which first swap the frozen empty list for a mutable copy. writeTo and
 * getSerializedSize walk the list in order, and MERGE_FROM_STREAM appends each parsed frame, so
 * list order survives a round trip.
 */
package app.net.proto;

import java.io.IOException;

/**
 * The conversation pages of the session, oldest first.
 */
public final class PageStack extends com.google.protobuf.GeneratedMessageLite<PageStack, PageStack.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Null until the first parser() call; GET_PARSER sets it once.
     */
    public static volatile com.google.protobuf.Parser<PageStack> PARSER;
    public static final PageStack DEFAULT_INSTANCE = new PageStack();
    /**
     * Starts as the shared immutable empty list; ensureFrameIsMutable replaces it with a private
     * copy before any add.
     */
    public com.google.protobuf.Internal.ProtobufList<PageFrame> frame = com.google.protobuf.GeneratedMessageLite.<PageFrame>emptyProtobufList();

    static {
        // Freezes the default's list so the instance that builders start from stays empty.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * addFrame and addAllFrame call copyOnWrite so that only the builder's own copy changes; new
     * frames go after any frames already added.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PageStack, PageStack.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(PageStack.DEFAULT_INSTANCE);
        }

        public Builder addFrame(PageFrame value) {
            copyOnWrite();
            instance.addFrame(value);
            return this;
        }

        public Builder addAllFrame(Iterable<? extends PageFrame> values) {
            copyOnWrite();
            instance.addAllFrame(values);
            return this;
        }
    }

    /**
     * Returns the live list, which may be immutable; add frames through addFrame or addAllFrame
     * instead.
     */
    public final java.util.List<PageFrame> getFrameList() {
        return this.frame;
    }

    /**
     * Needed before every add, since the field may hold the shared empty list or a list frozen by
     * makeImmutable.
     */
    public final void ensureFrameIsMutable() {
        if (!this.frame.isModifiable()) {
            this.frame = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.frame);
        }
    }

    /**
     * Refuses null so that every element of the list can be serialized.
     */
    public final void addFrame(PageFrame value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureFrameIsMutable();
        this.frame.add(value);
    }

    /**
     * Appends the values in iteration order after the frames already present.
     */
    public final void addAllFrame(Iterable<? extends PageFrame> values) {
        ensureFrameIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(values, this.frame);
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Each frame is written as tag byte 10, a length prefix and the frame's bytes; an empty
        // stack writes nothing.
        for (int i = 0; i < this.frame.size(); i++) {
            output.writeMessage(1, this.frame.get(i));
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
        // Mirrors writeTo: a frame whose body is 6 bytes adds 8 (one tag byte, one length byte and
        // the body).
        for (int i = 0; i < this.frame.size(); i++) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, this.frame.get(i));
        }
        // Cached for later calls, including the length prefix that writeMessage needs when this
        // message is nested.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PageStack();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes only the list; the frames inside it are not touched here.
                this.frame.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                PageStack other = (PageStack) arg1;
                // The list is the only field, so the visitor sees just the two frame lists.
                this.frame = visitor.visitList(this.frame, other.frame);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                // Frame records append in stream order, so a stream holding two stacks back to
                // back yields all their frames in one list.
                while (!done) {
                    try {
                        // A tag is the field number shifted left by 3 plus the wire type; 0 ends the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 is field 1 with wire type 2: 1 << 3 | 2. The record body is
                            // parsed as a whole PageFrame.
                            case 10: {
                                if (!this.frame.isModifiable()) {
                                    this.frame = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.frame);
                                }
                                this.frame.add(input.readMessage(PageFrame.DEFAULT_INSTANCE.getParserForType(), registry));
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
                    synchronized (PageStack.class) {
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
     * Builders start from DEFAULT_INSTANCE, so a new stack has no frames.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Returns the shared parser built by the GET_PARSER branch.
     */
    public static com.google.protobuf.Parser<PageStack> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
