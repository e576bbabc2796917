package app.net.proto;

/**
 * Shared by SpeechRequest and its builder; declares nothing beyond com.google.protobuf.MessageLiteOrBuilder.
 */
public abstract interface SpeechRequestOrBuilder
  extends com.google.protobuf.MessageLiteOrBuilder
{}
