/*
 * Event for a successful remote configuration load; dispatch marks handshake_latency and sends a
 * remote-config-success analytics event with the reporter's base properties.
 */
package app.statemachine;

import app.analytics.dispatch.AnalyticsReporter;
import app.analytics.dispatch.EventType;
import app.util.core.TimingRegistry;

import java.util.Map;

/**
 * Generated when the remote configuration is successfully loaded
 */
public class RemoteConfigSuccessEvent extends StateEvent {

  public interface Visitor extends StateEventListener {
  }

  public RemoteConfigSuccessEvent() {
    super("RemoteConfigSuccess");
  }

  @Override
  public final void dispatch(StateEventListener visitor) {
    AnalyticsReporter reporter = (AnalyticsReporter) visitor;
    Map<String, String> attributes = reporter.buildEventProperties();
    // This mark is the start point from which HandshakeFailureEvent measures its latency.
    TimingRegistry.mark("handshake_latency");
    reporter.dispatchEvent(EventType.REMOTE_CONFIG_SUCCESS, attributes);
  }
}
