/*
 * Checked exception signalling that no usable data network is active.
 */
package app.network.tasks;

public final class NetworkUnreachableException extends Exception {
    public NetworkUnreachableException(String message) {
        super(message);
    }
}
