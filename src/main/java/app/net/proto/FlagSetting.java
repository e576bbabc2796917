package app.net.proto;

import java.io.IOException;

/**
 * Single-field message: enabled_ is field 1, a varint (tag 8 = 1*8+0). false is the default and is
 * not written.
 */
public final class FlagSetting extends c.d.c.n<FlagSetting, FlagSetting.FlagSettingBuilder> implements FlagSettingOrBuilder {
  public static final FlagSetting defaultInstance;
  public static volatile c.d.c.y<FlagSetting> parser;
  public boolean enabled_;

  static
  {
    FlagSetting localFlagSetting = new FlagSetting();
    defaultInstance = localFlagSetting;
    localFlagSetting.g();
  }
  
  @Override
  public final Object a(c.d.c.n.i paramI, Object paramObject1, Object paramObject2)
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
      c.d.c.n.j visitor = (c.d.c.n.j)paramObject1;
      FlagSetting other = (FlagSetting)paramObject2;
      // enabled_ serves as both its own presence flag and its value, so a false in other counts as
      // unset.
      this.enabled_ = visitor.a(this.enabled_, this.enabled_, other.enabled_, other.enabled_);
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
            if (i == 8)
            {
              this.enabled_ = input.a();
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
        synchronized (FlagSetting.class)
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
  
  @Override
  public final void a(c.d.c.i paramI)
    throws c.d.c.i.b_2
  {
    // Only true is written, as one tag byte plus one value byte. A false leaves the output empty.
    boolean bool = this.enabled_;
    if (bool) {
      paramI.b(1, bool);
    }
  }
  
  @Override
  public final int b()
  {
    // The size is computed once and then reused; changing enabled_ afterwards needs the stored
    // size reset to -1.
    int i = this.c_4;
    if (i != -1) {
      return i;
    }
    boolean bool = this.enabled_;
    int j = 0;
    i = j;
    if (bool) {
      i = 0 + c.d.c.i.a(1, bool);
    }
    this.c_4 = i;
    return i;
  }

  public static final class FlagSettingBuilder extends c.d.c.n.a_2<FlagSetting, FlagSettingBuilder> implements FlagSettingOrBuilder {
    public FlagSettingBuilder() {
      super(FlagSetting.defaultInstance);
    }

    public FlagSettingBuilder(byte b) {
      super(FlagSetting.defaultInstance);
    }
  }
}
