/*
 * Lists each analytics event the client can report, each carrying the dotted name string stored in
 * eventName. CollectorEventListener uses eventName as the SessionEvent type, and
 * DashbotEventForwarder uses it as the default intent name. Regions group the events by area:
 * startup and lifecycle, trigger and surface, utterance and intent handling, errors and cancels,
 * user sessions, trigger moves, API tracking and debug logging.
 */
package app.analytics.dispatch;

public enum EventType {
  //region App Init and Lifecycle
  INIT_STARTED("client.init.start"),
  INIT_SUCCESS("client.init.success"),
  INIT_FAILURE("client.init.failure"),

  /**
   * CollectorEventListener reacts to this event by reloading the batch and buffer limits from
   * AnalyticsConfig.
   */
  REMOTE_CONFIG_SUCCESS("client.remote_config.success"),
  REMOTE_CONFIG_FAILURE("client.remote_config.failure"),

  HANDSHAKE_SUCCESS("client.handshake.success"),
  HANDSHAKE_FAILURE("client.handshake.failure"),

  APP_BACKGROUND("client.app.background"),
  APP_FOREGROUND("client.app.foreground"),
  APP_ACTIVITY_START("client.app.activity.start"),
  APP_ACTIVITY_STOP("client.app.activity.stop"),
  APP_ACTIVE_TIME("client.app.active.time"),

  //endregion

  //region Trigger Click and Surface Impression
  TRIGGER_CLICKED("client.trigger.clicked"),
  SURFACE_DISPLAYED("client.surface.displayed"),
  //endregion

  //region Engage and Utterance
  UTTERANCE_AUDIO("client.utterance.audio"),
  INTENT_UTTERANCE_TEXT("client.intent.utterance.text"),
  SURFACE_DISMISSED("client.surface.dismissed"),

  INTENT_PARTIAL("client.intent.partial"),
  /**
   * DashbotEventForwarder reads the intent_name, intent_utterance and intent_entities attributes
   * from this event.
   */
  INTENT_FULFILLED("client.intent.fulfilled"),
  INTENT_INVALID_UTTERANCE("client.intent.utterance.invalid"),
  INTENT_ERROR("client.intent.error"),

  ACTION_SUCCESSFUL("client.action.successful"),
  ACTION_FAILURE("client.action.failure"),
  ACTION_COMPLETED("client.action.completed"),

  ENTITY_UTTERANCE_TEXT("client.entity.utterance.text"),
  ENTITY_RESOLVED("client.entity.resolved"),
  ENTITY_UNRESOLVED("client.entity.unresolved"),
  ENTITY_RESOLVED_BY_API("client.entity.api.resolved"),
  ENTITY_INVALID_UTTERANCE("client.entity.utterance.invalid"),
  //endregion

  //region Error and Cancel
  NETWORK_REACHABILITY("client.network.reachability"),
  CLIENT_ERROR("client.error"),

  CLIENT_TTS_SWITCH("client.tts.switch"),
  BACK_BUTTON_CANCEL("client.cancel.back_button"),
  TRIGGER_CANCEL("client.cancel.trigger"),
  VOICE_CANCEL("client.cancel.voice"),
  OUTSIDE_CLICK_CANCEL("client.cancel.click_outside"),
  /**
   * Its name string sits in the client.cancel namespace with the other cancel events.
   */
  START_CONVERSATION("client.cancel.start_conversation"),
  UNKNOWN_CANCEL("client.cancel.unknown"),
  //endregion

  //region User Session Events
  USER_SESSION_START("client.user.session_start"),
  USER_SESSION_END("client.user.session_end"),
  USER_TIMEOUT("client.user.timeout"),
  /**
   * DashbotEventForwarder sends the language attribute of this event as a quoted entity.
   */
  USER_LOCALE_CHANGE("client.user.locale.change"),
  //endregion

  //region Trigger Move
  TRIGGER_MOVE("client.move.trigger"),
  //endregion

  //region API Track
  API_TRACK("client.api.track"),
  //endregion

  //region Debug
  DEBUG_LOG("client.log.debug");
  //endregion

  public String eventName;

  EventType(String eventName) {
    this.eventName = eventName;
  }
}
