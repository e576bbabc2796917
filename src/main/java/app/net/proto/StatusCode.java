/*
 * Maps five status codes to wire numbers 0 to 4 and back again.
 */
package app.net.proto;

public enum StatusCode
  implements com.google.protobuf.Internal.EnumLite
{
  STATUS_SUCCESS(0),
  STATUS_FAILURE(1),
  STATUS_PARTIAL(2),
  STATUS_CONFIRM(3),
  STATUS_UNRECOGNIZED(4),
  UNRECOGNIZED(-1);
  
  public final int number;
  
  StatusCode(int paramInt)
  {
    this.number = paramInt;
  }
  
  /**
   * Reverses getNumber for 0 to 4. STATUS_UNRECOGNIZED (4) is a real code and is distinct from
   * UNRECOGNIZED (-1): forNumber(4) returns it, while forNumber(-1) or any other unknown number
   * returns null.
   */
  public static StatusCode forNumber(int paramInt)
  {
    if (paramInt != 0)
    {
      if (paramInt != 1)
      {
        if (paramInt != 2)
        {
          if (paramInt != 3)
          {
            if (paramInt != 4) {
              return null;
            }
            return STATUS_UNRECOGNIZED;
          }
          return STATUS_CONFIRM;
        }
        return STATUS_PARTIAL;
      }
      return STATUS_FAILURE;
    }
    return STATUS_SUCCESS;
  }
  
  @Override
  public final int getNumber()
  {
    return this.number;
  }
}
