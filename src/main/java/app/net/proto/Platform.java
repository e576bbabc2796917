/*
 * Maps two client platforms to wire numbers 0 and 1; UNRECOGNIZED holds -1, outside that range.
 */
package app.net.proto;

public enum Platform
  implements com.google.protobuf.Internal.EnumLite
{
  ANDROID(0),
  IOS(1),
  UNRECOGNIZED(-1);
  
  public final int number;
  
  Platform(int paramInt)
  {
    this.number = paramInt;
  }
  
  @Override
  public final int getNumber()
  {
    return this.number;
  }
}
