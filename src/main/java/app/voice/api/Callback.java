package app.voice.api;

/**
 * Marker interface with no methods.
 */
public interface Callback {
}
