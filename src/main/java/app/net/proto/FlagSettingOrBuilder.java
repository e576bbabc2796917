package app.net.proto;

/**
 * Shared by FlagSetting and its builder; declares nothing beyond c.d.c.x.
 */
public abstract interface FlagSettingOrBuilder
  extends c.d.c.x
{}
