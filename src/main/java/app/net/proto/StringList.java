/*
 * Holds a title (field 1) and an ordered list of strings (field 2, repeated) as a protobuf-lite
 * message. Parsing appends one list element for each field-2 entry, while a repeated title keeps
 * only its last value. getSerializedSize and writeTo must agree: the title is skipped when empty,
 * but every list element is written, even an empty one. MAKE_IMMUTABLE freezes the list, and that
 * is why the parser may have to copy it before adding to it.
 */
package app.net.proto;

import java.io.IOException;

public final class StringList extends com.google.protobuf.GeneratedMessageLite<StringList, StringList.StringListBuilder> implements StringListOrBuilder {
  public static final StringList defaultInstance;
  public static volatile com.google.protobuf.Parser<StringList> parser;
  /**
   * Written only by the merge-visitor branch below, which ORs in the other message's bits.
   */
  public int bitField0_;
  /**
   * Starts as the library's shared empty list, which cannot be modified, so the first append has
   * to copy it.
   */
  public com.google.protobuf.Internal.ProtobufList<String> items_ = com.google.protobuf.GeneratedMessageLite.<String>emptyProtobufList();
  public String title_ = "";

  static
  {
    StringList localStringList = new StringList();
    defaultInstance = localStringList;
    localStringList.makeImmutable();
  }
  
  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke paramI, Object paramObject1, Object paramObject2)
  {
    boolean bool = false;
    switch (paramI)
    {
    case NEW_MUTABLE_INSTANCE: 
      return new StringList();
    case IS_INITIALIZED: 
      return defaultInstance;
    case MAKE_IMMUTABLE: 
      // Freezing the list makes the repeated field read-only; the title is a String and needs no
      // extra step.
      this.items_.makeImmutable();
      return null;
    case NEW_BUILDER: 
      return new StringListBuilder((byte) 0);
    case VISIT: 
    {
      com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor)paramObject1;
      StringList other = (StringList)paramObject2;
      this.title_ = visitor.visitString(this.title_.isEmpty() ^ true, this.title_, other.title_.isEmpty() ^ true, other.title_);
      // Lists carry no "is set" flags; visitList receives both lists whole.
      this.items_ = visitor.visitList(this.items_, other.items_);
      // An identity check: the bits are combined only for the merge visitor, not for any other
      // visitor passed in.
      if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
        this.bitField0_ |= other.bitField0_;
      }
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
            // Tag 10 is field 1 (1 << 3 | 2); a second title entry overwrites the first.
            if (i == 10)
            {
              this.title_ = input.readStringRequireUtf8();
              continue;
            }
            // Tag 18 is field 2; each entry adds one element, so three entries give a list of
            // three in stream order.
            if (i == 18)
            {
              String localObject = input.readStringRequireUtf8();
              // the list is copied before the first write if it is still immutable
              if (!this.items_.isModifiable()) {
                this.items_ = com.google.protobuf.GeneratedMessageLite.mutableCopy(this.items_);
              }
              this.items_.add(localObject);
              continue;
            }
            if (input.skipField(i)) {
              continue;
            }
          }
          // Stops on tag 0, the end of input, or when skipField returns false.
          bool = true;
        }
        catch (com.google.protobuf.InvalidProtocolBufferException exception)
        {
          // Errors leave as an unchecked RuntimeException that wraps an
          // InvalidProtocolBufferException.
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
        synchronized (StringList.class)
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
  public final int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    int j;
    if (!this.title_.isEmpty()) {
      j = com.google.protobuf.CodedOutputStream.computeStringSize(1, this.title_) + 0;
    } else {
      j = 0;
    }
    int k = 0;
    // Element sizes are summed without tags: each is a varint length prefix plus its UTF-8 bytes.
    for (i = 0; i < this.items_.size(); i++) {
      k += com.google.protobuf.CodedOutputStream.computeStringSizeNoTag(this.items_.get(i));
    }
    // one tag byte per repeated element
    k = this.items_.size() * 1 + (j + k);
    // Example: title "ab" with items "x" and "yz" gives 4 + (2 + 3) + 2 = 11; an empty item still
    // costs 2 bytes.
    this.memoizedSerializedSize = k;
    return k;
  }
  
  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream paramI)
    throws IOException
  {
    if (!this.title_.isEmpty()) {
      paramI.writeString(1, this.title_);
    }
    // Each element is written with its own tag 18, in list order and with no empty check, which
    // matches the size count.
    for (int i = 0; i < this.items_.size(); i++) {
      paramI.writeString(2, this.items_.get(i));
    }
  }
  
  public static final class StringListBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<StringList, StringList.StringListBuilder> implements StringListOrBuilder {
    public StringListBuilder() {
      super(StringList.defaultInstance);
    }

    /**
     * The byte argument is ignored; the builder starts from the frozen default instance.
     */
    public StringListBuilder(byte b1) {
      super(StringList.defaultInstance);
    }
  }
}
