/*
 * Builds four lookup tables that turn an enum constant's ordinal into a case number counted from
 * 1. The tables cover the CompletionCase, ResponseCase and RequestCase enums and the protobuf
 * library's MethodToInvoke. Each table is sized from its enum's values().length and filled once in
 * the static initialiser, so it is complete before any code can read the fields. An entry that is
 * never assigned stays 0, a number that no constant is mapped to. The numbers follow the order of
 * assignment, not the ordinals themselves.
 */
package app.net.proto;

public final class ProtoSwitchMaps
{
  /**
   * Allocated at its declaration, so it exists before the static block fills it; the other three
   * arrays are allocated inside that block, each just before its first entry is set.
   */
  public static final int[] $SwitchMap$app$net$proto$Completion$CompletionCase = new int[Completion.CompletionCase.values().length];
  public static final int[] $SwitchMap$app$net$proto$Response$ResponseCase;
  public static final int[] $SwitchMap$app$net$proto$Request$RequestCase;
  public static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke;
  
  static
  {
    try
    {
      // Each entry has its own try, so a NoSuchFieldError, raised when the loaded enum lacks the
      // named constant, affects only that entry: it stays 0 and class initialisation goes on.
      $SwitchMap$app$net$proto$Completion$CompletionCase[Completion.CompletionCase.COMPLETION_PROMPT.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError1) {}
    try
    {
      $SwitchMap$app$net$proto$Completion$CompletionCase[Completion.CompletionCase.COMPLETION_STATEMENT.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError2) {}
    try
    {
      $SwitchMap$app$net$proto$Completion$CompletionCase[Completion.CompletionCase.COMPLETION_NOT_SET.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError3) {}
    // The five ResponseCase constants map to 1 through 5, with RESPONSE_NOT_SET last.
    $SwitchMap$app$net$proto$Response$ResponseCase = new int[Response.ResponseCase.values().length];
    try
    {
      $SwitchMap$app$net$proto$Response$ResponseCase[Response.ResponseCase.TEXT_RESPONSE.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError4) {}
    try
    {
      $SwitchMap$app$net$proto$Response$ResponseCase[Response.ResponseCase.TRANSLATE_RESPONSE.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError5) {}
    try
    {
      $SwitchMap$app$net$proto$Response$ResponseCase[Response.ResponseCase.INTENT_RESPONSE.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError6) {}
    try
    {
      $SwitchMap$app$net$proto$Response$ResponseCase[Response.ResponseCase.HANDSHAKE_RESPONSE.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError7) {}
    try
    {
      $SwitchMap$app$net$proto$Response$ResponseCase[Response.ResponseCase.RESPONSE_NOT_SET.ordinal()] = 5;
    }
    catch (NoSuchFieldError localNoSuchFieldError8) {}
    // The four RequestCase constants map to 1 through 4, with REQUEST_NOT_SET last.
    $SwitchMap$app$net$proto$Request$RequestCase = new int[Request.RequestCase.values().length];
    try
    {
      $SwitchMap$app$net$proto$Request$RequestCase[Request.RequestCase.AUDIO_REQUEST.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError9) {}
    try
    {
      $SwitchMap$app$net$proto$Request$RequestCase[Request.RequestCase.TEXT_REQUEST.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError10) {}
    try
    {
      $SwitchMap$app$net$proto$Request$RequestCase[Request.RequestCase.HANDSHAKE_REQUEST.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError11) {}
    try
    {
      $SwitchMap$app$net$proto$Request$RequestCase[Request.RequestCase.REQUEST_NOT_SET.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError12) {}
    // The eight MethodToInvoke constants map to 1 through 8; for example, VISIT's ordinal indexes
    // the entry 5 and GET_PARSER's indexes the entry 8.
    $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];
    try
    {
      $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError13) {}
    try
    {
      $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.IS_INITIALIZED.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError14) {}
    try
    {
      $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.MAKE_IMMUTABLE.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError15) {}
    try
    {
      $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError16) {}
    try
    {
      $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.VISIT.ordinal()] = 5;
    }
    catch (NoSuchFieldError localNoSuchFieldError17) {}
    try
    {
      $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.MERGE_FROM_STREAM.ordinal()] = 6;
    }
    catch (NoSuchFieldError localNoSuchFieldError18) {}
    try
    {
      $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 7;
    }
    catch (NoSuchFieldError localNoSuchFieldError19) {}
    try
    {
      $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 8;
    }
    catch (NoSuchFieldError localNoSuchFieldError20) {}
  }
}
