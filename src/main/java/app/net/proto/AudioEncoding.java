/*
 * Lists two audio encodings with wire numbers 0 and 1; UNRECOGNIZED holds -1, outside that range.
 */
package app.net.proto;

public enum AudioEncoding
  implements com.google.protobuf.Internal.EnumLite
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
  public final int getNumber()
  {
    return this.number;
  }
}
