package c.e.a;

/**
 * Hears the connectivity monitor {@link c_2}: a(true) when a connection is up, a(false) when it is
 * lost. The current state is reported once on registration.
 */
public interface d_2 {
    void a(boolean isInternetAvailable);
}
