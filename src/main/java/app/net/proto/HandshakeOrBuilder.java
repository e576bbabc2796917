package app.net.proto;

/**
 * Declares nothing itself; all its members come from com.google.protobuf.MessageLiteOrBuilder.
 */
public abstract interface HandshakeOrBuilder
  extends com.google.protobuf.MessageLiteOrBuilder
{}
