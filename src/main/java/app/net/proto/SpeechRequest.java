/*
 * Holds a speech request with four optional fields: a nested Profile message (field 1), a text
 * string (field 2), a float confidence (field 3) and a language code string (field 4). writeTo and
 * getSerializedSize walk the fields in the same order and skip any field at its default (null,
 * empty or 0.0F), so their byte counts match. dynamicMethod answers the library's calls; its
 * stream case parses the four tags, combines repeated Profile entries and skips any other tag. A
 * frozen default instance seeds builders and the lazily built parser.
 */
package app.net.proto;

import java.io.IOException;

public final class SpeechRequest extends com.google.protobuf.GeneratedMessageLite<SpeechRequest, SpeechRequest.SpeechRequestBuilder> implements SpeechRequestOrBuilder {
  public static final SpeechRequest defaultInstance;
  public static volatile com.google.protobuf.Parser<SpeechRequest> parser;
  public float confidence_;
  /**
   * Null means field 1 is absent; a non-null Profile is written even when all of its own fields
   * are default.
   */
  public Profile config_;
  public String text_ = "";
  public String languageCode_ = "";

  static
  {
    SpeechRequest localSpeechRequest = new SpeechRequest();
    defaultInstance = localSpeechRequest;
    localSpeechRequest.makeImmutable();
  }

  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream paramI)
    throws IOException
  {
    if (this.config_ != null) {
      Profile localProfile = this.config_;
      Profile localProfile2 = localProfile;
      if (localProfile == null) {
        localProfile2 = Profile.DEFAULT_INSTANCE;
      }
      // writeMessage emits tag 10, then the nested length, then the Profile's bytes.
      paramI.writeMessage(1, localProfile2);
    }
    if (!this.text_.isEmpty()) {
      paramI.writeString(2, this.text_);
    }
    // The test uses !=, so -0.0F compares equal to zero and is skipped, while NaN is written.
    if (this.confidence_ != 0.0F)
    {
      paramI.writeFloat(3, this.confidence_);
    }
    if (!this.languageCode_.isEmpty()) {
      paramI.writeString(4, this.languageCode_);
    }
  }

  @Override
  public final int getSerializedSize()
  {
    int i1 = this.memoizedSerializedSize;
    if (i1 != -1) {
      return i1;
    }
    int j = 0;
    i1 = j;
    if (this.config_ != null)
    {
      Profile localProfile = this.config_;
      Profile localProfile2 = localProfile;
      if (localProfile == null) {
        localProfile2 = Profile.DEFAULT_INSTANCE;
      }
      // computeMessageSize adds one tag byte and the length prefix to the Profile's own size.
      i1 = j + com.google.protobuf.CodedOutputStream.computeMessageSize(1, localProfile2);
    }
    int k = i1;
    if (!this.text_.isEmpty()) {
      k = i1 + com.google.protobuf.CodedOutputStream.computeStringSize(2, this.text_);
    }
    j = k;
    if (this.confidence_ != 0.0F)
    {
      // A float here always costs 5 bytes: tag 29 fits in one byte, plus four fixed bytes.
      j = k + com.google.protobuf.CodedOutputStream.computeFloatSize(3, this.confidence_);
    }
    k = j;
    if (!this.languageCode_.isEmpty()) {
      k = j + com.google.protobuf.CodedOutputStream.computeStringSize(4, this.languageCode_);
    }
    // Example: text "hi" and confidence 0.5 with no config and no language give (1 + 1 + 2) + 5 =
    // 9.
    this.memoizedSerializedSize = k;
    return k;
  }

  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke paramI, Object paramObject1, Object paramObject2)
  {
    boolean bool = false;
    switch (paramI)
    {
    case NEW_MUTABLE_INSTANCE: 
      return new SpeechRequest();
    case IS_INITIALIZED: 
      return defaultInstance;
    case MAKE_IMMUTABLE: 
      return null;
    case NEW_BUILDER: 
      return new SpeechRequestBuilder((byte) 0);
    case VISIT: 
    {
      com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor)paramObject1;
      SpeechRequest other = (SpeechRequest)paramObject2;
      // The Profile is passed whole to visitMessage, whereas the scalar fields below pass explicit
      // "is set" flags.
      this.config_ = ((Profile)visitor.visitMessage(this.config_, other.config_));
      this.text_ = visitor.visitString(this.text_.isEmpty() ^ true, this.text_, other.text_.isEmpty() ^ true, other.text_);
      // A confidence of 0.0F is passed as unset, matching the writeTo skip rule.
      this.confidence_ = visitor.visitFloat(this.confidence_ != 0.0F, this.confidence_, other.confidence_ != 0.0F, other.confidence_);
      this.languageCode_ = visitor.visitString(this.languageCode_.isEmpty() ^ true, this.languageCode_, other.languageCode_.isEmpty() ^ true, other.languageCode_);
      return this;
    }
    case MERGE_FROM_STREAM: 
    {
      com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream)paramObject1;
      com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite)paramObject2;
      // reads until end of input or a field that cannot be skipped
      while (!bool)
      {
        try
        {
          int j = input.readTag();
          if (j != 0)
          {
            // Tag 10 is field 1 (1 << 3 | 2), a length-delimited message read with Profile's own
            // parser and the caller's extension registry.
            if (j == 10)
            {
              com.google.protobuf.GeneratedMessageLite.Builder builder;
              // The old Profile is captured as a builder before the field is overwritten, so a
              // second field-1 entry adds to the first instead of replacing it.
              if (this.config_ != null) {
                builder = this.config_.toBuilder();
              } else {
                builder = null;
              }
              this.config_ = ((Profile)input.readMessage(Profile.parser(), registry));
              // merges the newly read message into the existing one
              if (builder != null)
              {
                builder.mergeFrom(this.config_);
                this.config_ = ((Profile)builder.buildPartial());
              }
              continue;
            }
            if (j == 18)
            {
              // A later field-2 entry replaces the earlier text, unlike the Profile.
              this.text_ = input.readStringRequireUtf8();
              continue;
            }
            // Tag 29 is field 3 with wire type 5 (3 << 3 | 5), four fixed bytes.
            if (j == 29)
            {
              this.confidence_ = input.readFloat();
              continue;
            }
            // Tag 34 is field 4 (4 << 3 | 2), a length-delimited UTF-8 string; as with text, the
            // last entry wins.
            if (j == 34)
            {
              this.languageCode_ = input.readStringRequireUtf8();
              continue;
            }
            if (input.skipField(j)) {
              continue;
            }
          }
          // Ends the loop on tag 0, the end of input, or on a tag that skipField refuses.
          bool = true;
        }
        catch (com.google.protobuf.InvalidProtocolBufferException exception)
        {
          // Parse failures leave unchecked. An IOException is first turned into com.google.protobuf.InvalidProtocolBufferException, so the
          // cause always has that one type.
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
      if (parser == null)
      {
        synchronized (SpeechRequest.class)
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
  
  public static final class SpeechRequestBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<SpeechRequest, SpeechRequestBuilder> implements SpeechRequestOrBuilder {
    public SpeechRequestBuilder() {
      super(SpeechRequest.defaultInstance);
    }

    /**
     * The byte parameter only selects this overload and is not read.
     */
    public SpeechRequestBuilder(byte b) {
      super(SpeechRequest.defaultInstance);
    }
  }
}
