/*
 * Event for a failed configuration handshake; dispatch sends a handshake-failure analytics event
 * whose latency attribute is the time elapsed since the handshake_latency mark.
 */
package app.statemachine;

import app.analytics.dispatch.AnalyticsReporter;
import app.analytics.dispatch.EventType;
import app.api.result.Result;
import app.util.core.ErrorReport;
import app.util.core.TimingRegistry;

import java.util.Map;

/**
 * Generated when the configuration handshake fails
 */
public class HandshakeFailureEvent extends StateEvent {

  public interface Visitor extends StateEventListener {

  }

  public final Result timer;

  public HandshakeFailureEvent(ErrorReport error, Result timer) {
    super(HandshakeFailureEvent.class.getSimpleName());
    this.timer = timer;
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    AnalyticsReporter reporter = (AnalyticsReporter) visitor;
    Map<String, String> attributes = reporter.buildEventProperties();
    // handshake_latency is marked by RemoteConfigSuccessEvent's dispatch, so this measures the
    // time from remote config success to this failure.
    attributes.put("latency", String.valueOf(TimingRegistry.elapsedSince("handshake_latency")));
    reporter.dispatchEvent(EventType.HANDSHAKE_FAILURE, attributes);
  }
}
