package app.init;

/**
 * This class defines the interface for the class which takes care
 * of fetching configuration and handshake data from the server.
 */
public interface InitListener {

}
