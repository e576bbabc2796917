package app.net.proto;

/**
 * Shared by FlagSetting and its builder; declares nothing beyond com.google.protobuf.MessageLiteOrBuilder.
 */
public abstract interface FlagSettingOrBuilder
  extends com.google.protobuf.MessageLiteOrBuilder
{}
