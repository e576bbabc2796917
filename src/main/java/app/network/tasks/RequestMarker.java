/*
 * Empty marker interface; it declares no methods for implementers.
 */
package app.network.tasks;

public interface RequestMarker {
}
