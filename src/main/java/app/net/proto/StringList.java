package app.net.proto;

import java.io.IOException;

/**
 * title_ is field 1 and items_ is repeated field 2, written one string per entry in list order.
 */
public final class StringList extends c.d.c.n<StringList, StringList.StringListBuilder> implements StringListOrBuilder {
  public static final StringList defaultInstance;
  public static volatile c.d.c.y<StringList> parser;
  public int bitField0_;
  /**
   * items_ starts as the static c.d.c.z.b, which every instance shares, so it must be copied
   * before any add and never appended to in place.
   */
  public c.d.c.o.b_2<String> items_ = (c.d.c.o.b_2<String>) (c.d.c.o.b_2) c.d.c.z.b;
  public String title_ = "";

  static
  {
    StringList localStringList = new StringList();
    defaultInstance = localStringList;
    localStringList.g();
  }
  
  @Override
  public final Object a(c.d.c.n.i paramI, Object paramObject1, Object paramObject2)
  {
    boolean bool = false;
    switch (paramI)
    {
    case NEW_MUTABLE_INSTANCE: 
      return new StringList();
    case IS_INITIALIZED: 
      return defaultInstance;
    // Clearing the list's flag makes the check in MERGE_FROM_STREAM copy the list before the next
    // add, so a finished message's list stays unchanged.
    case MAKE_IMMUTABLE: 
      ((c.d.c.c_2)this.items_).a = false;
      return null;
    case NEW_BUILDER: 
      return new StringListBuilder((byte) 0);
    case VISIT: 
    {
      c.d.c.n.j visitor = (c.d.c.n.j)paramObject1;
      StringList other = (StringList)paramObject2;
      this.title_ = visitor.a(this.title_.isEmpty() ^ true, this.title_, other.title_.isEmpty() ^ true, other.title_);
      this.items_ = visitor.a(this.items_, other.items_);
      // bitField0_ is merged only for this one visitor; for every other visitor it is left as is.
      if (visitor == c.d.c.n.h.a) {
        this.bitField0_ |= other.bitField0_;
      }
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
            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. Each 18 appends one
            // string, empty ones included.
            if (i == 10)
            {
              this.title_ = input.j();
              continue;
            }
            if (i == 18)
            {
              String localObject = input.j();
              // the list is copied before the first write if it is still immutable
              if (!((c.d.c.c_2)this.items_).a) {
                this.items_ = c.d.c.n.a(this.items_);
              }
              this.items_.add(localObject);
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
        synchronized (StringList.class)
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
  public final int b()
  {
    int i = this.c_4;
    if (i != -1) {
      return i;
    }
    int j;
    if (!this.title_.isEmpty()) {
      j = c.d.c.i.a(1, this.title_) + 0;
    } else {
      j = 0;
    }
    // Empty items are still counted and written; only an empty title_ is skipped. Example: three
    // items add 3 tag bytes, since 18 is below 128 and fits one byte.
    int k = 0;
    for (i = 0; i < this.items_.size(); i++) {
      k += c.d.c.i.a(this.items_.get(i));
    }
    // one tag byte per repeated element
    k = this.items_.size() * 1 + (j + k);
    this.c_4 = k;
    return k;
  }
  
  @Override
  public final void a(c.d.c.i paramI)
    throws c.d.c.i.b_2
  {
    if (!this.title_.isEmpty()) {
      paramI.b(1, this.title_);
    }
    for (int i = 0; i < this.items_.size(); i++) {
      paramI.b(2, this.items_.get(i));
    }
  }
  
  public static final class StringListBuilder extends c.d.c.n.a_2<StringList, StringList.StringListBuilder> implements StringListOrBuilder {
    public StringListBuilder() {
      super(StringList.defaultInstance);
    }

    public StringListBuilder(byte b1) {
      super(StringList.defaultInstance);
    }
  }
}
