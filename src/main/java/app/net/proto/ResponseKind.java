/*
 * Maps four response kinds to wire numbers 0 to 3 and back again.
 */
package app.net.proto;

public enum ResponseKind
  implements com.google.protobuf.Internal.EnumLite
{
  RESPONSE_TEXT(0),
  RESPONSE_TRANSLATE(1),
  RESPONSE_INTENT(2),
  RESPONSE_HANDSHAKE(3),
  UNRECOGNIZED(-1);
  
  public final int number;
  
  ResponseKind(int paramInt)
  {
    this.number = paramInt;
  }
  
  /**
   * Reverses getNumber for 0 to 3 with nested tests, so 2 gives RESPONSE_INTENT; any other input,
   * including -1, yields null rather than UNRECOGNIZED, so callers must check for null.
   */
  public static ResponseKind forNumber(int paramInt)
  {
    if (paramInt != 0)
    {
      if (paramInt != 1)
      {
        if (paramInt != 2)
        {
          if (paramInt != 3) {
            return null;
          }
          return RESPONSE_HANDSHAKE;
        }
        return RESPONSE_INTENT;
      }
      return RESPONSE_TRANSLATE;
    }
    return RESPONSE_TEXT;
  }
  
  @Override
  public final int getNumber()
  {
    return this.number;
  }
}
