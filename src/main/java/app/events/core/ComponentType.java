/*
 * Seven component categories as plain enum constants.
 */
package app.events.core;

public enum ComponentType {
  ANALYTICS,
  ASR,
  INIT,
  NLU,
  PLATFORM,
  TTS,
  UI
}
