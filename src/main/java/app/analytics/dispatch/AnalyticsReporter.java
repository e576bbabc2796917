/*
 * Turns state-machine events into named analytics events and hands each one, as a string map, to
 * every configured listener. Each handler starts from buildEventProperties, which copies the
 * shared commonProperties (session id, app name, user fields, language) and adds the resumed
 * activity's name, and then adds fields for that event. Counters for triggers, utterances, intents
 * and init successes are kept in PreferenceStore and bumped on each event. Active time is measured
 * between foreground and background transitions, persisted, and reported as one APP_ACTIVE_TIME
 * event by reportActiveTime. Going to the background also flushes the AnalyticsUploader queue.
 */
package app.analytics.dispatch;

import android.content.SharedPreferences;
import android.os.Bundle;


import app.events.core.ComponentType;
import app.events.core.StateLogger;

import app.statemachine.ClientStateMachine;
import app.statemachine.State;
import app.statemachine.SelfNamedState;
import app.statemachine.StateEvent;
import app.statemachine.ActionCompletedEvent;
import app.statemachine.ActionFailureEvent;
import app.statemachine.ActionSuccessfulEvent;
import app.statemachine.ActivityStartedEvent;
import app.statemachine.ActivityStoppedEvent;
import app.statemachine.AppBackgroundedEvent;
import app.statemachine.AppForegroundedEvent;
import app.statemachine.ClientErrorEvent;
import app.statemachine.ErrorEvent;
import app.statemachine.HandshakeFailureEvent;
import app.statemachine.InitFailureEvent;
import app.statemachine.InitStartedEvent;
import app.statemachine.InitSuccessEvent;
import app.statemachine.IntentCompleteEvent;
import app.statemachine.IntentInvalidUtteranceEvent;
import app.statemachine.IntentPartialEvent;
import app.statemachine.LocaleChangedEvent;
import app.statemachine.NetworkReachabilityEvent;
import app.statemachine.PayloadEvent;
import app.statemachine.RemoteConfigFailureEvent;
import app.statemachine.RemoteConfigSuccessEvent;
import app.statemachine.SessionEndedEvent;
import app.statemachine.SettingsChangedEvent;
import app.statemachine.StartupCompletedEvent;
import app.statemachine.TextAvailableEvent;
import app.statemachine.TriggerEvent;
import app.statemachine.TtsControlEvent;
import app.statemachine.UserCanceledEvent;
import app.statemachine.UserContextUpdatedEvent;
import app.statemachine.UserTimeoutEvent;

import app.net.response.SessionEvent;

import app.util.core.EventTracker;
import app.util.core.ErrorReport;
import app.util.core.LocaleUtil;
import app.util.core.TimingRegistry;

import e.a.a.runtime.ActivityTracker;
import e.a.a.runtime.PreferenceStore;
import e.a.a.runtime.UserContext;

import app.voice.api.Entity;
import app.voice.api.Intent2;
import app.voice.api.Stage;
import app.voice.api.UserProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import app.logging.Logger;

public class AnalyticsReporter extends StateLogger     implements IntentCompleteEvent.Visitor, IntentPartialEvent.Visitor, IntentInvalidUtteranceEvent.Visitor, LocaleChangedEvent.Visitor, NetworkReachabilityEvent.Visitor, RemoteConfigFailureEvent.Visitor, RemoteConfigSuccessEvent.Visitor, StartupCompletedEvent.Visitor, TtsControlEvent.Visitor, TextAvailableEvent.Visitor, TriggerEvent.Visitor, UserCanceledEvent.Visitor, UserContextUpdatedEvent.Visitor, SessionEndedEvent.Visitor, UserTimeoutEvent.Visitor, ActionCompletedEvent.Visitor, ActionFailureEvent.Visitor, ActionSuccessfulEvent.Visitor, ActivityStartedEvent.Visitor, ActivityStoppedEvent.Visitor, PayloadEvent.Visitor, AppBackgroundedEvent.Visitor, AppForegroundedEvent.Visitor, ClientErrorEvent.Visitor, HandshakeFailureEvent.Visitor, ErrorEvent.Visitor, InitFailureEvent.Visitor, InitStartedEvent.Visitor, InitSuccessEvent.Visitor, SelfNamedState.SelfNamedListener
{
    public static final String TAG = "j";
    /**
     * Built from AnalyticsConfig.handlers when the class loads, so the listener list is fixed at
     * that point.
     */
    public static AnalyticsReporter INSTANCE = new AnalyticsReporter(Arrays.asList(AnalyticsConfig.handlers));
    /**
     * Copied into every event by buildEventProperties; filled by visitUserContextUpdated, and
     * app_name is overwritten by visitInitSuccess.
     */
    public Map<String, String> commonProperties = new HashMap<>();
    /**
     * Guards visitAppForegrounded so the active-time mark is set only on the first foreground
     * after a background or startup.
     */
    public boolean inForeground = false;
    /**
     * Active time summed across foreground spans until reportActiveTime sets it back to zero;
     * visitAppBackgrounded adds to it and persists it.
     */
    public long activeTime = 0L;
    public List<EventListener> listeners;

    public static AnalyticsReporter getInstance() {
        return INSTANCE;
    }

    public AnalyticsReporter(List<EventListener> listeners) {
        this.listeners = listeners;
    }

    /**
     * Passes the same map instance to each listener in list order, so a listener that changes it
     * affects the listeners after it.
     */
    public final void dispatchEvent(EventType eventType, Map<String, String> props) {
        for (EventListener eventListener : this.listeners) {
            eventListener.onEvent(eventType, props);
        }
    }

    /**
     * Returns a fresh copy, so the per-event puts done by callers never reach commonProperties.
     */
    public final Map<String, String> buildEventProperties() {
        Map<String, String> eventProperties = new HashMap<>(this.commonProperties);
        // activity_name is left out when no activity is resumed; callers such as
        // visitActivityStarted overwrite it with the event's own activity.
        if (ActivityTracker.instance.getResumedActivity() != null) {
            eventProperties.put("activity_name",
                    ActivityTracker.instance.getResumedActivity().getLocalClassName());
        }
        return eventProperties;
    }

    /**
     * Reads the stored active-time snapshot, always clears it, and dispatches it only if one
     * existed. A stored active_time below zero means nothing is pending, which is also the value
     * written by the reset below.
     */
    public final void reportActiveTime() {
        PreferenceStore store = PreferenceStore.getInstance();
        Bundle activeTimeProperties;
        if (store.preferences.getLong("active_time", -1L) < 0L) {
            activeTimeProperties = null;
        } else {
            activeTimeProperties = new Bundle();
            activeTimeProperties.putLong("active_time", store.preferences.getLong("active_time", -1L));
            activeTimeProperties.putLong("active_time_end_timeStamp",
                    store.preferences.getLong("active_time_end_timestamp", -1L));
            // The stored usage_count is reported minus one, so a stored 5 is sent as 4.
            activeTimeProperties.putInt("usage_count", store.preferences.getInt("usage_count", 0) - 1);
            // The cohort defaults to touch unless onUtteranceText switched it to voice since the
            // last reset.
            activeTimeProperties.putString("cohort",
                    store.preferences.getString("cohort", CohortType.COHORT_TOUCH.key));
        }

        // The reset runs before the null check, so the cohort, timestamps and in-memory total are
        // cleared even when nothing is reported.
        PreferenceStore resetStore = PreferenceStore.getInstance();
        resetStore.setCohort(CohortType.COHORT_TOUCH);
        SharedPreferences.Editor activeTimeEditor = resetStore.preferences.edit();
        activeTimeEditor.putLong("active_time", -1L);
        activeTimeEditor.apply();
        SharedPreferences.Editor endTimestampEditor = resetStore.preferences.edit();
        endTimestampEditor.putLong("active_time_end_timestamp", -1L);
        endTimestampEditor.apply();
        activeTime = 0L;

        if (activeTimeProperties == null) {
            return;
        }
        // Values are read back from the Bundle taken before the reset, not from preferences, which
        // now hold -1.
        Map<String, String> properties = buildEventProperties();
        properties.put("active_time", String.valueOf(activeTimeProperties.getLong("active_time")));
        properties.put("active_time_end_timeStamp", String.valueOf(activeTimeProperties.getLong(
                "active_time_end_timeStamp")));
        properties.put("usage_count", String.valueOf(activeTimeProperties.getInt("usage_count")));
        properties.put("cohort", String.valueOf(activeTimeProperties.getString("cohort")));
        dispatchEvent(EventType.APP_ACTIVE_TIME, properties);
    }

    @Override
    public final void visitActionCompleted(ActionCompletedEvent event) {
        Map<String, String> properties = buildEventProperties();
        Intent2 intent = event.intentState.interpretation;
        // A missing interpretation is reported as "UNKNOWN" rather than skipped.
        properties.put("intent_name", intent != null ? intent.getName() : "UNKNOWN");
        dispatchEvent(EventType.ACTION_COMPLETED, properties);
    }

    @Override
    public final void visitActionFailure(ActionFailureEvent event) {
        Map<String, String> properties = buildEventProperties();
        Intent2 intent = event.intentState.interpretation;
        if (intent != null) {
            properties.put("intent_name", intent.getName());
            properties.put("intent_utterance", intent.getUserUtterance());
            properties.put("intent_translated_utterance", intent.getIntentKey());
        } else {
            properties.put("intent_name", "UNKNOWN");
        }
        dispatchEvent(EventType.ACTION_FAILURE, properties);
    }

    @Override
    public final void visitActionSuccessful(ActionSuccessfulEvent event) {
        Map<String, String> properties = buildEventProperties();
        Intent2 intent = event.intentState.interpretation;
        if (intent != null) {
            properties.put("intent_name", intent.getName());
            properties.put("intent_utterance", intent.getUserUtterance());
            properties.put("intent_translated_utterance", intent.getIntentKey());
        } else {
            properties.put("intent_name", "UNKNOWN");
        }
        dispatchEvent(EventType.ACTION_SUCCESSFUL, properties);
    }

    @Override
    public final void visitActivityStarted(ActivityStartedEvent event) {
        // The state machine's active flag is captured before the properties are built and is sent
        // as a string, "true" or "false".
        String activeState = String.valueOf(ClientStateMachine.getInstance().isActive());
        Map<String, String> properties = buildEventProperties();
        // Overrides the resumed-activity name from buildEventProperties with the activity carried
        // by the event.
        properties.put("activity_name", event.activity.get().getLocalClassName());
        properties.put("slang_is_active", activeState);
        dispatchEvent(EventType.APP_ACTIVITY_START, properties);
    }

    @Override
    public final void visitActivityStopped(ActivityStoppedEvent event) {
        String activeState = String.valueOf(ClientStateMachine.getInstance().isActive());
        Map<String, String> properties = buildEventProperties();
        properties.put("activity_name", event.activity.get().getLocalClassName());
        properties.put("slang_is_active", activeState);
        dispatchEvent(EventType.APP_ACTIVITY_STOP, properties);
    }

    /**
     * Dispatches only when the user context's environment is STAGING; in any other stage the event
     * is dropped.
     */
    public final void onApiTrack(PayloadEvent event) {
        if (UserContext.instance.environment == Stage.StageType.STAGING) {
            Map<String, String> properties = buildEventProperties();
            properties.put("caller", event.name);
            // api_name joins the event's value and source with a dot, e.g. value "Foo" and source
            // "bar" give "Foo.bar".
            properties.put("api_name", event.value + "." + event.source);
            if (event.attributes != null) {
                // Attributes are added last, so an attribute named caller or api_name replaces the
                // value set above.
                for (Map.Entry<String, String> attr : event.attributes.entrySet()) {
                    properties.put(attr.getKey(), attr.getValue());
                }
            }
            dispatchEvent(EventType.API_TRACK, properties);
        }
    }

    @Override
    public final void visitAppBackgrounded(AppBackgroundedEvent event) {
        Map<String, String> props = buildEventProperties();
        dispatchEvent(EventType.APP_BACKGROUND, props);
        // Adds the time since the "active_time" mark set on foreground or startup to the running
        // total.
        activeTime += TimingRegistry.elapsedSince("active_time");
        inForeground = false;
        PreferenceStore store = PreferenceStore.getInstance();
        SharedPreferences.Editor activeTimeEditor = store.preferences.edit();
        // The total and the current wall-clock time are persisted so visitAppForegrounded can tell
        // how long the app was away and reportActiveTime can send them later.
        activeTimeEditor.putLong("active_time", activeTime);
        activeTimeEditor.apply();
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor endTimestampEditor = store.preferences.edit();
        endTimestampEditor.putLong("active_time_end_timestamp", currentTimeMillis);
        endTimestampEditor.apply();
        try {
            AnalyticsUploader analyticsDLC = AnalyticsUploader.getInstance();
            // Locks the queue so nothing is added while it is snapshotted and cleared.
            synchronized (analyticsDLC.eventQueue) {
                // The logged count is capped at the queue capacity, e.g. 120 items with capacity
                // 100 log as 100.
                Logger.debug("DataCollector", "Flushing the analytics events[" + (analyticsDLC.eventQueue.items.size() > analyticsDLC.eventQueue.capacity ? analyticsDLC.eventQueue.capacity : analyticsDLC.eventQueue.items.size()) + "]", null);
                if (analyticsDLC.eventQueue.items.size() != 0) {
                    // The snapshot is taken before clearing so the send works on its own list; the
                    // queue is cleared before the send, whether or not the send succeeds.
                    ArrayList<SessionEvent> targetEventQueue = analyticsDLC.eventQueue.snapshot();
                    analyticsDLC.eventQueue.items.clear();
                    analyticsDLC.sendEvents(targetEventQueue);
                }
            }
        } catch (Exception e) {
            // A failed flush is posted to the state machine as a client error instead of escaping
            // from the visitor.
            ErrorReport errorReport = new ErrorReport(TAG, ErrorReport.ErrorType.INTERNAL_ERROR,
                    "Unknown exception occurred while flushing events in background: ", e);
            ClientStateMachine.getInstance().postEvent(new ClientErrorEvent(errorReport));
        }
    }

    @Override
    public final void visitAppForegrounded(AppForegroundedEvent event) {
        Map<String, String> props = buildEventProperties();
        dispatchEvent(EventType.APP_FOREGROUND, props);
        // A second foreground event without a background in between does not reset the mark or
        // report again.
        if (!inForeground) {
            inForeground = true;
            TimingRegistry.mark("active_time");
            // If the end timestamp was reset to -1, diff equals the current time and so is far
            // above 30000. Example: away 20 seconds gives 20000, so nothing is reported and
            // activeTime keeps growing across both spans.
            long diff = System.currentTimeMillis() - PreferenceStore.getInstance().preferences.getLong(
                    "active_time_end_timestamp", -1L);
            // Report the stored active time once the app has been away for more than 30 seconds
            if (diff > 30000L) {
                reportActiveTime();
            }
        }
    }

    @Override
    public final void visitError() {
        // Reports the time since the "handshake_latency" mark as latency.
        Map<String, String> properties = buildEventProperties();
        properties.put("latency", String.valueOf(TimingRegistry.elapsedSince("handshake_latency")));
        dispatchEvent(EventType.HANDSHAKE_SUCCESS, properties);
    }

    @Override
    public final void visitInitSuccess(InitSuccessEvent event) {
        String source = "NA";
        String totalIntents = "";
        // With no config, app_name becomes "NA" and intent_count is an empty string.
        if (event.config != null && event.config.config != null) {
            source = event.config.config.name;
            totalIntents = String.valueOf(event.config.config.getItems().size());
        }
        // Stored in commonProperties before building this event's map, so this event and every
        // later one carry the new app name.
        commonProperties.put("app_name", source);
        Map<String, String> properties = buildEventProperties();
        properties.put("intent_count", totalIntents);
        PreferenceStore store = PreferenceStore.getInstance();
        // Keeps two counters: a global one, which is reported, and one per stored locale, which is
        // only persisted.
        int success = store.preferences.getInt("init_success_count", 0) + 1;
        SharedPreferences.Editor editor = store.preferences.edit();
        editor.putInt("init_success_count", success);
        editor.apply();
        int successLocale = store.preferences.getInt(
                "init_success_count_" + store.getLocale(LocaleUtil.defaultLocale).toString(), 0);
        store.putCount("init_success_count_" + store.getLocale(LocaleUtil.defaultLocale).toString(),
                successLocale + 1);
        properties.put("count", String.valueOf(success));
        properties.put("init_source", event.engine.callback.getName());
        dispatchEvent(EventType.INIT_SUCCESS, properties);
    }

    @Override
    public final void onEnter(SelfNamedState self, State prev, StateEvent cause) {
        // Logs the state entry, then asks the state machine to re-apply settings for the analytics
        // component.
        super.logStateEntered(self, prev, cause);
        ClientStateMachine.getInstance().postEvent(new SettingsChangedEvent(ComponentType.ANALYTICS));
    }

    @Override
    public final void run() {
    }

    @Override
    public final void visitIntentComplete(IntentCompleteEvent event) {
        Map<String, String> properties = buildEventProperties();
        Intent2 intent = event.state.interpretation;
        // Latency is measured from the "nlp_latency" mark set in onUtteranceText when the
        // utterance text arrived.
        properties.put("latency", String.valueOf(TimingRegistry.elapsedSince("nlp_latency")));
        properties.put("intent_name", intent.getName());
        properties.put("intent_utterance", intent.getUserUtterance());
        properties.put("intent_full_utterance", intent.getUserUtterance());
        properties.put("intent_translated_utterance", intent.getIntentKey());
        PreferenceStore store = PreferenceStore.getInstance();
        // The intent success counter is read, increased by one and written back; its new value is
        // reported as count.
        int success = store.preferences.getInt("intent_success_count", 0) + 1;
        SharedPreferences.Editor editor = store.preferences.edit();
        editor.putInt("intent_success_count", success);
        editor.apply();
        properties.put("count", String.valueOf(success));
        Collection<Entity> entities = intent.getEntities();
        if (entities != null && entities.size() != 0) {
            // Entities are flattened into one JSON object keyed by entity name; with a repeated
            // name the later value replaces the earlier one. An entity whose put throws is left
            // out.
            JSONObject entityBundle = new JSONObject();
            for (Entity entity : entities) {
                try {
                    entityBundle.put(entity.getName(), entity.getValue());
                } catch (JSONException ignored) {
                }
            }
            properties.put("intent_entities", entityBundle.toString());
        } else {
            // With no entities the field is still sent, as an empty JSON object.
            properties.put("intent_entities", "{}");
        }

        properties.put("language", LocaleUtil.localeKey(event.state.locale));
        dispatchEvent(EventType.INTENT_FULFILLED, properties);
    }

    @Override
    public final void visitIntentPartial(IntentPartialEvent event) {
        Map<String, String> properties = buildEventProperties();
        Intent2 intent = event.state.interpretation;
        // Uses the same "nlp_latency" mark as visitIntentComplete, but keeps no success counter
        // and sends no full-utterance field.
        properties.put("latency", String.valueOf(TimingRegistry.elapsedSince("nlp_latency")));
        properties.put("intent_name", intent.getName());
        properties.put("intent_utterance", intent.getUserUtterance());
        properties.put("intent_translated_utterance", intent.getIntentKey());
        Collection<Entity> entities = intent.getEntities();
        if (entities != null && entities.size() != 0) {
            JSONObject entityBundle = new JSONObject();
            for (Entity entity : entities) {
                try {
                    entityBundle.put(entity.getName(), entity.getValue());
                } catch (JSONException ignored) {
                }
            }
            properties.put("intent_entities", entityBundle.toString());
        } else {
            properties.put("intent_entities", "{}");
        }
        properties.put("language", LocaleUtil.localeKey(event.state.locale));
        dispatchEvent(EventType.INTENT_PARTIAL, properties);
    }

    @Override
    public final void visitLocaleChanged(LocaleChangedEvent event) {
        Map<String, String> properties = buildEventProperties();
        properties.put("language", LocaleUtil.localeKey(event.locale));
        dispatchEvent(EventType.USER_LOCALE_CHANGE, properties);
    }

    @Override
    public final void visitNetworkReachability(NetworkReachabilityEvent event) {
        // Only loss of reachability is reported, so is_reachable is always "false" here.
        if (!event.reachable) {
            Map<String, String> properties = buildEventProperties();
            properties.put("is_reachable", String.valueOf(event.reachable));
            dispatchEvent(EventType.NETWORK_REACHABILITY, properties);
        }
    }

    @Override
    public final void visitStartupCompleted(StartupCompletedEvent event) {
        // Starts the first active-time span; because inForeground becomes true, a following
        // foreground event does not mark it again.
        inForeground = true;
        TimingRegistry.mark("active_time");
    }

    @Override
    public final void visitTtsControl(TtsControlEvent event) {
        Map<String, String> props = buildEventProperties();
        // Only the two cloud-TTS commands are reported, as a src/dest pair; any other command
        // returns without dispatching.
        switch (event.command) {
            case ENABLE_CLOUD_TTS:
                props.put("src", "local_tts");
                props.put("dest", "cloud_tts");
                break;
            case DISABLE_CLOUD_TTS:
                props.put("src", "cloud_tts");
                props.put("dest", "local_tts");
                break;
            default:
                return;
        }
        dispatchEvent(EventType.CLIENT_TTS_SWITCH, props);
    }

    public final void onUtteranceText(TextAvailableEvent event) {
        // Marks the current usage as voice, so the next reportActiveTime sends cohort voice until
        // it resets the cohort to touch.
        PreferenceStore.getInstance().setCohort(CohortType.COHORT_VOICE);
        Map<String, String> properties = buildEventProperties();
        properties.put("utterance", event.text);
        PreferenceStore store = PreferenceStore.getInstance();
        int modeCount = store.preferences.getInt("utterance_count", 0) + 1;
        SharedPreferences.Editor editor = store.preferences.edit();
        editor.putInt("utterance_count", modeCount);
        editor.apply();
        properties.put("count", String.valueOf(modeCount));
        properties.put("language", LocaleUtil.localeKey(event.state.locale));
        // Sets the start point that visitIntentComplete and visitIntentPartial measure latency
        // from.
        TimingRegistry.mark("nlp_latency");
        dispatchEvent(EventType.INTENT_UTTERANCE_TEXT, properties);
    }

    @Override
    public final void visitTrigger(TriggerEvent event) {
        Map<String, String> properties = buildEventProperties();
        PreferenceStore store = PreferenceStore.getInstance();
        // Like visitInitSuccess, keeps a global counter, which is reported, and a per-locale
        // counter, which is only persisted.
        int count = store.preferences.getInt("trigger_count", 0) + 1;
        SharedPreferences.Editor editor = store.preferences.edit();
        editor.putInt("trigger_count", count);
        editor.apply();
        int localeCount = store.preferences.getInt(
                "trigger_count_" + store.getLocale(LocaleUtil.defaultLocale).toString(), 0);
        store.putCount("trigger_count_" + store.getLocale(LocaleUtil.defaultLocale).toString(), localeCount + 1);
        properties.put("count", String.valueOf(count));
        dispatchEvent(EventType.TRIGGER_CLICKED, properties);
    }

    @Override
    public final void visitUserCanceled(UserCanceledEvent event) {
        // One properties map serves every event sent from this call, including both events for
        // START_CONVERSATION.
        Map<String, String> properties = buildEventProperties();
        EventType eventType;
        switch (event.reason) {
            case TRIGGER_CLICK:
                eventType = EventType.TRIGGER_CANCEL;
                break;

            case BACK_BUTTON_CLICK:
                eventType = EventType.BACK_BUTTON_CANCEL;
                break;

            case VOICE_CANCEL:
                eventType = EventType.VOICE_CANCEL;
                break;

            case CLICK_OUTSIDE:
                eventType = EventType.OUTSIDE_CLICK_CANCEL;
                break;

            case START_CONVERSATION:
                dispatchEvent(EventType.START_CONVERSATION, properties);
                // falls through: also reported as an unknown cancel
            default:
                eventType = EventType.UNKNOWN_CANCEL;
        }
        dispatchEvent(eventType, properties);
    }

    @Override
    public final void visitUserContextUpdated() {
        // Each user-context update starts a new session id and sets app_name back to "NA" until
        // the next init success sets it again.
        commonProperties.put("session_id", UUID.randomUUID().toString());
        commonProperties.put("env", UserContext.instance.environment.toString());
        commonProperties.put("app_name", "NA");
        commonProperties.put("app_id", UserContext.instance.apiKey);
        commonProperties.put("language", LocaleUtil.localeKey(UserContext.instance.locale));
        // Gender, age and every extra property are copied into commonProperties, so they reach
        // every later event.
        UserProperties userProperties = UserContext.instance.userProperties;
        commonProperties.put("user_gender", userProperties.getGender().name());
        EventTracker.trackEvent(UserProperties.class.getSimpleName(), "getAge");
        commonProperties.put("user_age", String.valueOf(userProperties.age));
        EventTracker.trackEvent(UserProperties.class.getSimpleName(), "getMetadata");
        Map metadata = userProperties.extraProperties;
        // Raw map casts let extra-property values of any type go into commonProperties; each key
        // gets a "user_" prefix, e.g. "plan" becomes "user_plan".
        for (String s : (Set<String>) metadata.keySet()) {
            ((Map) commonProperties).put("user_" + s, metadata.get(s));
        }
        // Sends any active time left over from an earlier run and clears it.
        reportActiveTime();
    }

}
