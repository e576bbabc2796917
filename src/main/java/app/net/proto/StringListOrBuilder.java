package app.net.proto;

/**
 * Shared by StringList and its builder; declares nothing beyond com.google.protobuf.MessageLiteOrBuilder.
 */
public abstract interface StringListOrBuilder
  extends com.google.protobuf.MessageLiteOrBuilder
{}
