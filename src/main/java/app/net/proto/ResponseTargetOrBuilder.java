package app.net.proto;

/**
 * Shared by ResponseTarget and its builder; declares nothing beyond com.google.protobuf.MessageLiteOrBuilder.
 */
public abstract interface ResponseTargetOrBuilder
  extends com.google.protobuf.MessageLiteOrBuilder
{}
