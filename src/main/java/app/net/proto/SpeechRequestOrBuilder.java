package app.net.proto;

/**
 * Shared by SpeechRequest and its builder; declares nothing beyond c.d.c.x.
 */
public abstract interface SpeechRequestOrBuilder
  extends c.d.c.x
{}
