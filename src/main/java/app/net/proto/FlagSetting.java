/*
 * Holds one boolean flag as a protobuf-lite message and connects it to the library through
 * dynamicMethod. The base class calls dynamicMethod with a MethodToInvoke to create instances,
 * merge, parse and hand out the parser. A frozen default instance is built once in the static
 * initialiser and seeds both builders and the parser. The flag is field 1, and false is its
 * default and is never written, so an all-default message serialises to zero bytes.
 */
package app.net.proto;

import java.io.IOException;

public final class FlagSetting extends com.google.protobuf.GeneratedMessageLite<FlagSetting, FlagSetting.FlagSettingBuilder> implements FlagSettingOrBuilder {
  public static final FlagSetting defaultInstance;
  public static volatile com.google.protobuf.Parser<FlagSetting> parser;
  public boolean enabled_;

  static
  {
    FlagSetting localFlagSetting = new FlagSetting();
    defaultInstance = localFlagSetting;
    // The default instance is frozen as soon as it is created, because builders and the shared
    // parser both start from it.
    localFlagSetting.makeImmutable();
  }
  
  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke paramI, Object paramObject1, Object paramObject2)
  {
    boolean bool = false;
    switch (paramI)
    {
    case NEW_MUTABLE_INSTANCE: 
      return new FlagSetting();
    case IS_INITIALIZED: 
      return defaultInstance;
    case MAKE_IMMUTABLE: 
      return null;
    case NEW_BUILDER: 
      return new FlagSettingBuilder((byte) 0);
    case VISIT: 
    {
      com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor)paramObject1;
      FlagSetting other = (FlagSetting)paramObject2;
      // A boolean has no separate presence bit, so its own value is passed as the "is set" flag,
      // and false counts as unset.
      this.enabled_ = visitor.visitBoolean(this.enabled_, this.enabled_, other.enabled_, other.enabled_);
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
            // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), the varint that holds the flag.
            if (i == 8)
            {
              this.enabled_ = input.readBool();
              continue;
            }
            if (input.skipField(i)) {
              continue;
            }
          }
          // Reached on tag 0, the end of input, or when skipField returns false; either one ends
          // the loop.
          bool = true;
        }
        catch (com.google.protobuf.InvalidProtocolBufferException exception)
        {
          throw new RuntimeException(exception);
        }
        catch (IOException exception)
        {
          throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(exception.getMessage()));
        }
      }
      break;
    }
    case GET_DEFAULT_INSTANCE: 
      break;
    case GET_PARSER: 
      // Double-checked lazy creation: the volatile field lets the unlocked first read see a fully
      // built parser, and the locked second check stops two threads from each building one.
      if (parser == null)
      {
        synchronized (FlagSetting.class)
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
  
  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream paramI)
    throws IOException
  {
    boolean bool = this.enabled_;
    if (bool) {
      paramI.writeBool(1, bool);
    }
  }
  
  @Override
  public final int getSerializedSize()
  {
    // A value of -1 marks the size as not yet computed; once computed, the cached value is
    // returned.
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    boolean bool = this.enabled_;
    int j = 0;
    i = j;
    if (bool) {
      // Example: enabled true gives computeBoolSize(1, true) = 2, one tag byte plus one value
      // byte; false leaves the size at 0.
      i = 0 + com.google.protobuf.CodedOutputStream.computeBoolSize(1, bool);
    }
    this.memoizedSerializedSize = i;
    return i;
  }

  public static final class FlagSettingBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<FlagSetting, FlagSettingBuilder> implements FlagSettingOrBuilder {
    public FlagSettingBuilder() {
      super(FlagSetting.defaultInstance);
    }

    /**
     * The byte parameter only selects this overload and is not read; both constructors start from
     * the default instance.
     */
    public FlagSettingBuilder(byte b) {
      super(FlagSetting.defaultInstance);
    }
  }
}
