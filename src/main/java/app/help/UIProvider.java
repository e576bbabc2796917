package app.help;

/**
 * The assistant's on-screen UI, supplied by the app through SdkConfig or, by default, the
 * assistant's own trigger button and overlay (SlangManager). Stage.getUIProvider() returns it.
 */
public interface UIProvider {
}
