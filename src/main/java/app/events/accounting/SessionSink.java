package app.events.accounting;

/**
 * Where UserSessionTracker hands an ended user session. It declares nothing: the tracker works
 * with the one sink AccountingConfig provides, an {@link AccountingSessionSink}.
 */
public interface SessionSink {
}
