package app.net.proto;

/**
 * Declares nothing itself; all its members come from com.google.protobuf.MessageLiteOrBuilder.
 */
public abstract interface EventOrBuilder
  extends com.google.protobuf.MessageLiteOrBuilder
{}
