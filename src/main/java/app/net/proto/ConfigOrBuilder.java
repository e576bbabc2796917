package app.net.proto;

/**
 * Declares nothing itself; all its members come from c.d.c.x.
 */
public abstract interface ConfigOrBuilder
  extends c.d.c.x
{}
