/*
 * Carries a target kind (an enum number, field 1) and a UTF-8 payload string (field 2) as a
 * protobuf-lite message. writeTo and getSerializedSize both skip each field at its default, kind 0
 * (TargetKind.MESSAGE) or an empty payload, so the two must agree on which fields are counted.
 * dynamicMethod answers the library's calls: new instances, builders, visitor merges, stream
 * parsing and a lazily created shared parser.
 */
package app.net.proto;

import java.io.IOException;

public final class ResponseTarget extends com.google.protobuf.GeneratedMessageLite<ResponseTarget, ResponseTarget.ResponseTargetBuilder> implements ResponseTargetOrBuilder {
  public static final ResponseTarget defaultInstance;
  public static volatile com.google.protobuf.Parser<ResponseTarget> parser;
  /**
   * Kept as the raw int read from the stream, so a number outside TargetKind is still stored and
   * written back unchanged.
   */
  public int kind_;
  public String payload_ = "";

  static
  {
    ResponseTarget localResponseTarget = new ResponseTarget();
    defaultInstance = localResponseTarget;
    localResponseTarget.makeImmutable();
  }
  
  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream paramI)
    throws IOException
  {
    int kind = this.kind_;
    // Example: kind 1 writes tag 8 and then varint 1, two bytes in all; kind 0 writes nothing.
    if (kind != TargetKind.MESSAGE.number) {
      paramI.writeEnum(1, kind);
    }
    if (!this.payload_.isEmpty()) {
      paramI.writeString(2, this.payload_);
    }
  }
  
  @Override
  public final int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    int j = 0;
    i = j;
    // Must mirror writeTo's skip rules; kind 1 with payload "abc" gives 2 + (1 tag byte + 1 length
    // byte + 3) = 7.
    if (this.kind_ != TargetKind.MESSAGE.number) {
      i = j + com.google.protobuf.CodedOutputStream.computeEnumSize(1, this.kind_);
    }
    j = i;
    if (!this.payload_.isEmpty()) {
      j = i + com.google.protobuf.CodedOutputStream.computeStringSize(2, this.payload_);
    }
    this.memoizedSerializedSize = j;
    return j;
  }
  
  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke paramI, Object paramObject1, Object paramObject2)
  {
    boolean bool = false;
    switch (paramI)
    {
    case NEW_MUTABLE_INSTANCE: 
      return new ResponseTarget();
    case IS_INITIALIZED: 
      return defaultInstance;
    case MAKE_IMMUTABLE: 
      return null;
    case NEW_BUILDER: 
      return new ResponseTargetBuilder((byte) 0);
    case VISIT: 
    {
      com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor)paramObject1;
      ResponseTarget other = (ResponseTarget)paramObject2;
      // A zero kind and an empty payload are passed to the visitor as unset.
      this.kind_ = visitor.visitInt(this.kind_ != 0, this.kind_, other.kind_ != 0, other.kind_);
      this.payload_ = visitor.visitString(this.payload_.isEmpty() ^ true, this.payload_, other.payload_.isEmpty() ^ true, other.payload_);
      return this;
    }
    case MERGE_FROM_STREAM: 
    {
      com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream)paramObject1;
      // reads until end of input or a field that cannot be skipped
      while (!bool)
      {
        try
        {
          int i = input.readTag();
          if (i != 0)
          {
            // Tag 8 is field 1 as a varint (1 << 3 | 0).
            if (i == 8)
            {
              this.kind_ = input.readEnum();
              continue;
            }
            // Tag 18 is field 2 (2 << 3 | 2), length-delimited.
            if (i == 18)
            {
              // Bytes that are not valid UTF-8 make this read throw, and the catch below wraps the
              // exception.
              this.payload_ = input.readStringRequireUtf8();
              continue;
            }
            if (input.skipField(i)) {
              continue;
            }
          }
          bool = true;
        }
        catch (com.google.protobuf.InvalidProtocolBufferException exception)
        {
          // Both catch branches rethrow unchecked, so a failed merge surfaces as a
          // RuntimeException whose cause is an InvalidProtocolBufferException.
          throw new RuntimeException(exception);
        }
        catch (IOException exception)
        {
          throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(exception.getMessage()));
        }
      }
      // After parsing, control reaches the shared return of the default instance; the parsed
      // values are held in this object, not in the returned one.
      break;
    }
    case GET_DEFAULT_INSTANCE: 
      break;
    case GET_PARSER: 
      if (parser == null)
      {
        synchronized (ResponseTarget.class)
        {
          if (parser == null) {
            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
          }
        }
      }
      return parser;
    default: 
      throw new UnsupportedOperationException();
    }
    return defaultInstance;
  }
  
  public static final class ResponseTargetBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<ResponseTarget, ResponseTargetBuilder> implements ResponseTargetOrBuilder {
    /**
     * The byte argument is ignored; the builder starts from the frozen default instance.
     */
    public ResponseTargetBuilder(byte b1) {
      super(ResponseTarget.defaultInstance);
    }
  }
}
