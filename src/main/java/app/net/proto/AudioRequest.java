/*
 * Holds one recognition request (a header message, an enum number, a sample rate and a byte
 * payload) and turns it into protobuf wire bytes and back. Callers fill it through Builder, whose
 * setters copy the frozen default before the first change and then call the null-checking setters
 * of this class. writeTo and getSerializedSize walk the same four fields with the same
 * skip-at-default tests, and the size is cached in the inherited memoizedSerializedSize. Parsing,
 * merging and builder creation all run through dynamicMethod, which the protobuf lite runtime
 * calls with an operation code.
 */
package app.net.proto;

import java.io.IOException;

/**
 * Audio sent for recognition (Request case 2): header, encoding, sample rate and the samples.
 * Only the speech endpoints would carry it, and nothing in the client sends them.
 */
public final class AudioRequest extends com.google.protobuf.GeneratedMessageLite<AudioRequest, AudioRequest.Builder> implements AudioOrBuilder {
    /**
     * Built lazily by the GET_PARSER case; volatile, so a thread that reads it as non-null also
     * sees the finished parser.
     */
    public static volatile com.google.protobuf.Parser<AudioRequest> PARSER;
    /**
     * The shared empty message that builders and the parser start from; the static block below
     * freezes it, so nothing may write to it.
     */
    public static final AudioRequest DEFAULT_INSTANCE = new AudioRequest();
    /**
     * Null means unset. getHeader hides the null by returning the header default, but writeTo
     * tests the field itself, so an unset header is not sent.
     */
    public RequestHeader header;
    /**
     * Kept as the raw enum number, so a number read from the wire that AudioEncoding does not name
     * is still held and written back unchanged.
     */
    public int encoding;
    public int sampleRate;
    /**
     * Starts as the empty ByteString, never null, so the isEmpty checks in writeTo,
     * getSerializedSize and VISIT are always safe to call; an empty payload is not sent at all.
     */
    public com.google.protobuf.ByteString audio = com.google.protobuf.ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Every setter calls copyOnWrite first, so changes go to the builder's own copy and never into
     * DEFAULT_INSTANCE or a message already built.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AudioRequest, AudioRequest.Builder> implements AudioOrBuilder {
        public Builder() {
            super(AudioRequest.DEFAULT_INSTANCE);
        }

        public Builder setHeader(RequestHeader value) {
            copyOnWrite();
            instance.setHeader(value);
            return this;
        }

        public Builder setEncoding(AudioEncoding value) {
            copyOnWrite();
            instance.setEncoding(value);
            return this;
        }

        public Builder setSampleRate(int value) {
            copyOnWrite();
            instance.setSampleRate(value);
            return this;
        }

        public Builder setAudio(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAudio(value);
            return this;
        }
    }

    /**
     * The default instance stands in for an unset header.
     */
    public final RequestHeader getHeader() {
        return this.header == null ? RequestHeader.DEFAULT_INSTANCE : this.header;
    }

    public final void setHeader(RequestHeader value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.header = value;
    }

    /**
     * May return a number AudioEncoding lacks if the value came from parsing; 0 means unset.
     */
    public final int getEncoding() {
        return this.encoding;
    }

    public final void setEncoding(AudioEncoding value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.encoding = value.getNumber();
    }

    public final int getSampleRate() {
        return this.sampleRate;
    }

    /**
     * Any int is accepted. A value of 0 is not sent, and a negative value costs 10 bytes on the
     * wire because int32 is written as a sign-extended varint.
     */
    public final void setSampleRate(int value) {
        this.sampleRate = value;
    }

    public final com.google.protobuf.ByteString getAudio() {
        return this.audio;
    }

    public final void setAudio(com.google.protobuf.ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.audio = value;
    }

    /**
     * Fields go out in field-number order; proto3 leaves out scalars at their default and unset
     * messages. getSerializedSize must count exactly what is written here.
     */
    @Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        if (this.header != null) {
            output.writeMessage(1, getHeader());
        }
        if (this.encoding != 0) {
            output.writeEnum(2, this.encoding);
        }
        if (this.sampleRate != 0) {
            output.writeInt32(3, this.sampleRate);
        }
        if (!this.audio.isEmpty()) {
            output.writeBytes(4, this.audio);
        }
    }

    /**
     * Example: a sample rate of 16000 and 1000 audio bytes, with no header or encoding. Field 3
     * takes 3 bytes (one tag byte plus a two-byte varint, since 16000 < 16384). Field 4 takes 1003
     * bytes (tag, two-byte length, payload). The total is 1006.
     */
    @Override
    public final int getSerializedSize() {
        // -1 means not computed yet; any other cached value is returned as is.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.header != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getHeader());
        }
        if (this.encoding != 0) {
            size += com.google.protobuf.CodedOutputStream.computeEnumSize(2, this.encoding);
        }
        if (this.sampleRate != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, this.sampleRate);
        }
        if (!this.audio.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeBytesSize(4, this.audio);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AudioRequest();
            case IS_INITIALIZED:
                // proto3 has no required fields, so every message is initialized.
                return DEFAULT_INSTANCE;
            // No field holds a list or map, so there is nothing to freeze here.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                AudioRequest other = (AudioRequest) arg1;
                // Merges other into this one field at a time. The has-flags are the same presence
                // tests writeTo uses, so a zero or empty value in other never overwrites a value
                // already set here.
                this.header = visitor.visitMessage(this.header, other.header);
                this.encoding = visitor.visitInt(this.encoding != 0, this.encoding, other.encoding != 0, other.encoding);
                this.sampleRate = visitor.visitInt(this.sampleRate != 0, this.sampleRate, other.sampleRate != 0, other.sampleRate);
                this.audio = visitor.visitByteString(!this.audio.isEmpty(), this.audio, !other.audio.isEmpty(), other.audio);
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
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). If a header was
                            // already read, the new one is merged into a builder of the old one,
                            // so fields set only in the first survive and fields set in both take
                            // the second's value.
                            case 10: {
                                // A repeated occurrence is merged into the message read before.
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;
                                if (this.header != null) {
                                    builder = this.header.toBuilder();
                                }
                                this.header = input.readMessage(RequestHeader.DEFAULT_INSTANCE.getParserForType(), registry);
                                if (builder != null) {
                                    builder.mergeFrom(this.header);
                                    this.header = (RequestHeader) builder.buildPartial();
                                }
                                break;
                            }
                            // Tags 16 and 24 are fields 2 and 3 as varints; a repeated scalar
                            // overwrites the earlier value, so the last one wins.
                            case 16: {
                                this.encoding = input.readEnum();
                                break;
                            }
                            case 24: {
                                this.sampleRate = input.readInt32();
                                break;
                            }
                            // Tag 34 is field 4 with wire type 2; a second occurrence replaces the
                            // payload rather than appending to it.
                            case 34: {
                                this.audio = input.readBytes();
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
                        // dynamicMethod declares no checked exceptions, so parse errors leave as
                        // RuntimeException. Their cause is always an
                        // InvalidProtocolBufferException, even for plain I/O failures.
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
                    synchronized (AudioRequest.class) {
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
     * Starts from the default instance, so every field of the new builder begins unset.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<AudioRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
