/*
 * Lists the four page depths with the wire numbers used by PageFrame's level field, which stores
 * the number rather than the constant.
 */
package app.net.proto;

/**
 * Depth of a conversation page in the session's page stack, counted from 0. getNumber returns
 * the number, not the ordinal; UNRECOGNIZED reports -1.
 */
public enum PageLevel
  implements com.google.protobuf.Internal.EnumLite
{
  PAGE_LEVEL_0(0),
  PAGE_LEVEL_1(1),
  PAGE_LEVEL_2(2),
  PAGE_LEVEL_3(3),
  UNRECOGNIZED(-1);

  public final int number;

  PageLevel(int paramInt)
  {
    this.number = paramInt;
  }

  /**
   * Maps 0 to 3 to their constants and returns null for any other number.
   */
  public static PageLevel forNumber(int paramInt)
  {
    switch (paramInt)
    {
    case 0:
      return PAGE_LEVEL_0;
    case 1:
      return PAGE_LEVEL_1;
    case 2:
      return PAGE_LEVEL_2;
    case 3:
      return PAGE_LEVEL_3;
    // Negative numbers and anything above 3 land here, so callers must handle null, including for
    // -1.
    default:
      return null;
    }
  }

  @Override
  public final int getNumber()
  {
    return this.number;
  }
}
