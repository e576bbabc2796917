/*
 * Names three target kinds numbered 0 to 2; ResponseTarget treats MESSAGE, number 0, as its
 * unwritten default.
 */
package app.net.proto;

public enum TargetKind
  implements com.google.protobuf.Internal.EnumLite
{
  MESSAGE(0),
  URI(1),
  ACTIVITY(2),
  UNRECOGNIZED(-1);
  
  public final int number;
  
  TargetKind(int paramInt)
  {
    this.number = paramInt;
  }
  
  @Override
  public final int getNumber()
  {
    return this.number;
  }
}
