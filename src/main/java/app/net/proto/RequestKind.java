/*
 * Maps three request kinds to wire numbers 0 to 2 through getNumber; UNRECOGNIZED holds -1,
 * outside that range.
 */
package app.net.proto;

public enum RequestKind
  implements com.google.protobuf.Internal.EnumLite
{
  REQUEST_AUDIO(0),
  REQUEST_TEXT(1),
  REQUEST_HANDSHAKE(2),
  UNRECOGNIZED(-1);
  
  public final int number;
  
  RequestKind(int paramInt)
  {
    this.number = paramInt;
  }
  
  @Override
  public final int getNumber()
  {
    return this.number;
  }
}
