package app.net.proto;

/**
 * Shared by ResponseTarget and its builder; declares nothing beyond c.d.c.x.
 */
public abstract interface ResponseTargetOrBuilder
  extends c.d.c.x
{}
