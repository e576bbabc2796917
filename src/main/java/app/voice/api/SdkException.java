package app.voice.api;

/**
 * An exception class that wraps errors raised inside the SDK
 */
public final class SdkException extends Exception {
    /**
     * With no message given, the message becomes the cause's toString().
     */
    public SdkException(Exception e) {
        super(e);
    }

    public SdkException(String message) {
        super(message);
    }

    public SdkException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
