package app.net.proto;

/**
 * a() returns number, not the ordinal; UNRECOGNIZED reports -1.
 */
public enum AudioEncoding
  implements c.d.c.o.a_2
{
  FLAC(0),
  LINEAR16(1),
  UNRECOGNIZED(-1);
  
  public final int number;
  
  AudioEncoding(int paramInt)
  {
    this.number = paramInt;
  }
  
  @Override
  public final int a()
  {
    return this.number;
  }
}
