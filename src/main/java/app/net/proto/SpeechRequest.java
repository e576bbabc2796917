package app.net.proto;

import java.io.IOException;

/**
 * Four-field message: config_ is field 1, text_ field 2, confidence_ field 3 and languageCode_
 * field 4. A field holding its default (null, empty string, 0.0) is not written, so after a round
 * trip it reads back the same as one never set.
 */
public final class SpeechRequest extends c.d.c.n<SpeechRequest, SpeechRequest.SpeechRequestBuilder> implements SpeechRequestOrBuilder {
  public static final SpeechRequest defaultInstance;
  public static volatile c.d.c.y<SpeechRequest> parser;
  public float confidence_;
  public Profile config_;
  public String text_ = "";
  public String languageCode_ = "";

  static
  {
    SpeechRequest localSpeechRequest = new SpeechRequest();
    defaultInstance = localSpeechRequest;
    localSpeechRequest.g();
  }

  @Override
  public final void a(c.d.c.i paramI)
    throws c.d.c.i.b_2
  {
    if (this.config_ != null) {
      Profile localProfile = this.config_;
      Profile localProfile2 = localProfile;
      if (localProfile == null) {
        localProfile2 = Profile.defaultInstance;
      }
      paramI.c(1, localProfile2);
    }
    if (!this.text_.isEmpty()) {
      paramI.b(2, this.text_);
    }
    // -0.0F equals 0.0F in Java, so it is skipped and reads back as +0.0. NaN is unequal to
    // everything, so it is written.
    if (this.confidence_ != 0.0F)
    {
      paramI.b(3, this.confidence_);
    }
    if (!this.languageCode_.isEmpty()) {
      paramI.b(4, this.languageCode_);
    }
  }

  @Override
  public final int b()
  {
    // A stored size other than -1 is returned without recounting, so a field changed after this
    // call needs the stored size reset to -1.
    int i1 = this.c_4;
    if (i1 != -1) {
      return i1;
    }
    // Each test below must match the one in a(paramI), or the size reported disagrees with the
    // bytes written.
    int j = 0;
    i1 = j;
    if (this.config_ != null)
    {
      Profile localProfile = this.config_;
      Profile localProfile2 = localProfile;
      if (localProfile == null) {
        localProfile2 = Profile.defaultInstance;
      }
      i1 = j + c.d.c.i.a(1, localProfile2);
    }
    int k = i1;
    if (!this.text_.isEmpty()) {
      k = i1 + c.d.c.i.a(2, this.text_);
    }
    j = k;
    if (this.confidence_ != 0.0F)
    {
      j = k + c.d.c.i.a(3, this.confidence_);
    }
    k = j;
    if (!this.languageCode_.isEmpty()) {
      k = j + c.d.c.i.a(4, this.languageCode_);
    }
    this.c_4 = k;
    return k;
  }

  @Override
  public final Object a(c.d.c.n.i paramI, Object paramObject1, Object paramObject2)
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
      c.d.c.n.j visitor = (c.d.c.n.j)paramObject1;
      SpeechRequest other = (SpeechRequest)paramObject2;
      this.config_ = ((Profile)visitor.a(this.config_, other.config_));
      this.text_ = visitor.a(this.text_.isEmpty() ^ true, this.text_, other.text_.isEmpty() ^ true, other.text_);
      this.confidence_ = visitor.a(this.confidence_ != 0.0F, this.confidence_, other.confidence_ != 0.0F, other.confidence_);
      this.languageCode_ = visitor.a(this.languageCode_.isEmpty() ^ true, this.languageCode_, other.languageCode_.isEmpty() ^ true, other.languageCode_);
      return this;
    }
    case MERGE_FROM_STREAM: 
    {
      c.d.c.g input = (c.d.c.g)paramObject1;
      c.d.c.k registry = (c.d.c.k)paramObject2;
      // reads until end of input or a field that cannot be skipped
      while (!bool)
      {
        try
        {
          int j = input.k();
          // Tag values are field number times 8 plus wire type: 10 is 1*8+2, 18 is 2*8+2 and 34 is
          // 4*8+2 (length-delimited), and 29 is 3*8+5 (32-bit). A tag of 0 ends the loop.
          if (j != 0)
          {
            if (j == 10)
            {
              c.d.c.n.a_2 builder;
              // The old config_ is captured before the read replaces it, so a second field 1 in
              // the stream combines with the first instead of discarding it.
              if (this.config_ != null) {
                builder = this.config_.i();
              } else {
                builder = null;
              }
              this.config_ = ((Profile)input.a(Profile.parser(), registry));
              // merges the newly read message into the existing one
              if (builder != null)
              {
                builder.a(this.config_);
                this.config_ = ((Profile)builder.d());
              }
              continue;
            }
            // Fields 2 to 4 simply overwrite, so the last occurrence in the stream wins.
            if (j == 18)
            {
              this.text_ = input.j();
              continue;
            }
            if (j == 29)
            {
              this.confidence_ = input.c();
              continue;
            }
            if (j == 34)
            {
              this.languageCode_ = input.j();
              continue;
            }
            if (input.e(j)) {
              continue;
            }
          }
          bool = true;
        }
        catch (c.d.c.p exception)
        {
          // Parse failures leave unchecked. An IOException is first turned into c.d.c.p, so the
          // cause always has that one type.
          throw new RuntimeException(exception);
        }
        catch (IOException exception)
        {
          throw new RuntimeException(new c.d.c.p(exception.getMessage()));
        }
      }
      // The parsed values stay in this; the switch then returns defaultInstance, the same as for
      // GET_DEFAULT_INSTANCE.
      break;
    }
    case GET_DEFAULT_INSTANCE: 
      break;
    case GET_PARSER: 
      // Double-checked locking: because parser is volatile, the check under the lock sees another
      // thread's write, and at most one parser is built here.
      if (parser == null)
      {
        synchronized (SpeechRequest.class)
        {
          if (parser == null) {
            parser = new c.d.c.n.b_2<>(defaultInstance);
          }
        }
      }
      return parser;
    default: 
      throw new UnsupportedOperationException();
    }
    return defaultInstance;
  }
  
  public static final class SpeechRequestBuilder extends c.d.c.n.a_2<SpeechRequest, SpeechRequestBuilder> implements SpeechRequestOrBuilder {
    public SpeechRequestBuilder() {
      super(SpeechRequest.defaultInstance);
    }

    /**
     * The byte argument is unused; this constructor does the same as the no-argument one.
     */
    public SpeechRequestBuilder(byte b) {
      super(SpeechRequest.defaultInstance);
    }
  }
}
