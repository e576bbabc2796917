package app.net.proto;

import java.io.IOException;

/**
 * kind_ is field 1, a varint holding a TargetKind number, and payload_ is field 2, a string.
 */
public final class ResponseTarget extends c.d.c.n<ResponseTarget, ResponseTarget.ResponseTargetBuilder> implements ResponseTargetOrBuilder {
  public static final ResponseTarget defaultInstance;
  public static volatile c.d.c.y<ResponseTarget> parser;
  /**
   * kind_ keeps the raw number, so a nonzero value with no TargetKind constant is parsed and
   * written back unchanged.
   */
  public int kind_;
  public String payload_ = "";

  static
  {
    ResponseTarget localResponseTarget = new ResponseTarget();
    defaultInstance = localResponseTarget;
    localResponseTarget.g();
  }
  
  @Override
  public final void a(c.d.c.i paramI)
    throws c.d.c.i.b_2
  {
    // MESSAGE is the default and is not written. VISIT tests kind_ != 0, which agrees only while
    // MESSAGE.number is 0.
    int kind = this.kind_;
    if (kind != TargetKind.MESSAGE.number) {
      paramI.c(1, kind);
    }
    if (!this.payload_.isEmpty()) {
      paramI.b(2, this.payload_);
    }
  }
  
  @Override
  public final int b()
  {
    int i = this.c_4;
    if (i != -1) {
      return i;
    }
    // This skip must match the one in a(paramI), or the size disagrees with the bytes written.
    int j = 0;
    i = j;
    if (this.kind_ != TargetKind.MESSAGE.number) {
      i = j + c.d.c.i.a(1, this.kind_);
    }
    j = i;
    if (!this.payload_.isEmpty()) {
      j = i + c.d.c.i.a(2, this.payload_);
    }
    this.c_4 = j;
    return j;
  }
  
  @Override
  public final Object a(c.d.c.n.i paramI, Object paramObject1, Object paramObject2)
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
      c.d.c.n.j visitor = (c.d.c.n.j)paramObject1;
      ResponseTarget other = (ResponseTarget)paramObject2;
      this.kind_ = visitor.a(this.kind_ != 0, this.kind_, other.kind_ != 0, other.kind_);
      this.payload_ = visitor.a(this.payload_.isEmpty() ^ true, this.payload_, other.payload_.isEmpty() ^ true, other.payload_);
      return this;
    }
    case MERGE_FROM_STREAM: 
    {
      c.d.c.g input = (c.d.c.g)paramObject1;
      // reads until end of input or a field that cannot be skipped
      while (!bool)
      {
        try
        {
          int i = input.k();
          if (i != 0)
          {
            // Tag 8 is field 1 as a varint (1*8+0); tag 18 is field 2, length-delimited (2*8+2).
            if (i == 8)
            {
              this.kind_ = input.g();
              continue;
            }
            if (i == 18)
            {
              this.payload_ = input.j();
              continue;
            }
            if (input.e(i)) {
              continue;
            }
          }
          bool = true;
        }
        catch (c.d.c.p exception)
        {
          throw new RuntimeException(exception);
        }
        catch (IOException exception)
        {
          throw new RuntimeException(new c.d.c.p(exception.getMessage()));
        }
      }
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
  
  public static final class ResponseTargetBuilder extends c.d.c.n.a_2<ResponseTarget, ResponseTargetBuilder> implements ResponseTargetOrBuilder {
    /**
     * The byte argument is unused; this is the builder's only constructor.
     */
    public ResponseTargetBuilder(byte b1) {
      super(ResponseTarget.defaultInstance);
    }
  }
}
