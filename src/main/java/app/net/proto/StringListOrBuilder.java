package app.net.proto;

/**
 * Shared by StringList and its builder; declares nothing beyond c.d.c.x.
 */
public abstract interface StringListOrBuilder
  extends c.d.c.x
{}
