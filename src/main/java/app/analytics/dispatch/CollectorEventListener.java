/*
 * Turns each analytics event into a timestamped SessionEvent and appends it to the
 * AnalyticsUploader queue, then sends the whole batch once the queue reaches the flush threshold.
 * On a REMOTE_CONFIG_SUCCESS event it first copies the remote batch size and buffer size from
 * AnalyticsConfig into the uploader. Any failure is logged and posted to the client state machine
 * as an internal error instead of being thrown.
 */
package app.analytics.dispatch;

import app.logging.Logger;
import app.net.response.SessionEvent;
import app.statemachine.ClientErrorEvent;
import app.statemachine.ClientStateMachine;
import app.util.core.BoundedList;
import app.util.core.ErrorReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CollectorEventListener implements EventListener {
  @Override
  public final void onEvent(EventType eventType, Map<String, String> eventAttributes) {
    // Threshold and capacity are refreshed before this event is queued, so the new limits already
    // apply to it.
    if (eventType == EventType.REMOTE_CONFIG_SUCCESS) {
      AnalyticsUploader.getInstance().flushThreshold = AnalyticsConfig.batchCount.asInt();
      AnalyticsUploader uploader = AnalyticsUploader.getInstance();
      uploader.queueCapacity = AnalyticsConfig.maxBufferSize.asInt();
      uploader.eventQueue.setCapacity(uploader.queueCapacity);
    }

    String finalEventType = eventType.eventName;
    long currentTime = System.currentTimeMillis();

    // Null values become "NA" in the caller's own map, which is changed in place; replacing values
    // during keySet iteration is not a structural change, so the loop does not fail.
    if (eventAttributes != null) {
      for (String key : eventAttributes.keySet()) {
        if (eventAttributes.get(key) == null) {
          eventAttributes.put(key, "NA");
        }
      }
    }

    try {
      SessionEvent.SessionEventData sessionEventData = new SessionEvent.SessionEventData();
      sessionEventData.timestamp = currentTime;

      if (finalEventType != null && !finalEventType.isEmpty()) {
        sessionEventData.eventType = finalEventType;
      } else {
        // An event type with no name goes to the catch block below and is reported, not queued.
        throw new Exception("eventType is null");
      }

      if (eventAttributes == null) {
        eventAttributes = new HashMap<>();
      }

      sessionEventData.attributes = eventAttributes;
      // The reporter's session_id; events before the first user context update have none yet.
      sessionEventData.sessionId = eventAttributes.containsKey("session_id") ? eventAttributes.get("session_id") : "NA";

      SessionEvent sessionEvent = new SessionEvent(sessionEventData);

      // Add, threshold check, snapshot and clear run under one lock, so no other caller can add an
      // event between the snapshot and the clear and have it dropped.
      synchronized (AnalyticsUploader.getInstance().eventQueue) {
        AnalyticsUploader.getInstance().eventQueue.add(sessionEvent);
        BoundedList<SessionEvent> queue = AnalyticsUploader.getInstance().eventQueue;
        int queueSize = queue.items.size();

        // Takes the smaller of item count and capacity. For example, with capacity 60 and
        // threshold 30, the 30th event sends all 30 and empties the queue.
        if ((queueSize <= queue.capacity ? queue.items.size() : queue.capacity)
            >= AnalyticsUploader.getInstance().flushThreshold) {
          ArrayList<SessionEvent> eventsCopy =
              AnalyticsUploader.getInstance().eventQueue.snapshot();
          AnalyticsUploader.getInstance().eventQueue.items.clear();
          AnalyticsUploader.getInstance().sendEvents(eventsCopy);
        }
      }

      Logger.debug("DataCollector", "Track event execution complete:" + finalEventType,null);
    } catch (Exception e) {
      Logger.error(
          "DataCollector",
          "Unknown exception occurred while tracking event: " + finalEventType, e);
      ErrorReport errorReport =
          new ErrorReport(
              "DataCollector",
              ErrorReport.ErrorType.INTERNAL_ERROR,
              "Unknown exception occurred while sending analytics events in background: ",
              e);

      ClientStateMachine.getInstance().postEvent(new ClientErrorEvent(errorReport));
    }
  }
}
