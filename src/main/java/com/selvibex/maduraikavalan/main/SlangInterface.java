/*
 * Application class that, on start, schedules the connectivity job and then configures and starts
 * the voice SDK through Stage.init. The SDK gets Indian English as default, the SupportedLocales
 * set, StationLookup as intent action and NoOpCallback as utterance action. StationLookup reads
 * the station_type and station_name entities into the static stationType and stationName, queues a
 * Volley GET for the matching portal list, and hands the filtered reply to SlangResponseListener,
 * while network errors go to SuccessCallbackListener. The static fields are shared across the
 * process and clearState resets them. VoiceListener records whether the SDK became ready or why it
 * failed.
 */
package com.selvibex.maduraikavalan.main;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import app.api.result.Result;
import app.core.ApiUrls;
import app.core.VolleyHelper;
import app.listeners.SlangResponseListener;
import app.listeners.SuccessCallbackListener;
import app.listeners.SupportedLocales;
import app.outcome.ActionHandler;
import app.outcome.ConfirmationHandler;
import app.outcome.SimpleOutcome;
import app.voice.api.Callback;
import app.voice.api.Entity;
import app.voice.api.Intent2;
import app.voice.api.LocaleConstants;
import app.voice.api.SdkConfig;
import app.voice.api.Stage;

import com.selvibex.maduraikavalan.Network.ExampleJobService;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's Application: on start it configures the voice assistant (English and Tamil of India,
 * the intent action that looks up a spoken station, the utterance action that reads a spoken IMEI
 * number) and starts it. The station lookup the
 * assistant runs keeps its state here (stationType, stationName), and so do the messages the app
 * gives for an utterance it could not use (localeStrings).
 */
public class SlangInterface extends Application {

    public static final String TAG = "SlangInterface";

    /** The app's id and key at the voice server. */
    public static final String BUDDY_ID = "maduraikavalan";
    public static final String API_KEY = "mk-voice-2020";

    /** The kind of place the last voice lookup asked for, e.g. "Police Stations". */
    public static String stationType = "";

    /** The name the last voice lookup asked for. */
    public static String stationName = "";

    /** Per-locale replies for an utterance the assistant could not use; used when two or more. */
    public static Map<Locale, String> localeStrings = new HashMap<>();

    /** Hears whether the assistant started; the app shows nothing until it is ready. */
    public final VoiceListener voiceListener = new VoiceListener();

    @Override
    public void onCreate() {
        super.onCreate();
        // The connectivity job; the complaint and locked-house forms take its changes while they show.
        ((JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder(1,
                new ComponentName(this, ExampleJobService.class)).setOverrideDeadline(0).build());
        try {
            // If the builder or Stage.init throws one of the caught exceptions, the failure is
            // only logged and the app goes on without the voice assistant.
            SdkConfig config = new SdkConfig.Builder()
                    .setApplication(this)
                    .setBuddyId(BUDDY_ID)
                    .setAPIKey(API_KEY)
                    .setRequestedLocales(new SupportedLocales(this))
                    .setDefaultLocale(LocaleConstants.ENGLISH_IN)
                    .setIntentAction(new StationLookup(this))
                    .setUtteranceAction(new NoOpCallback(this))
                    .setListener(voiceListener)
                    .setExtras(voiceServerExtras(ApiUrls.localServer()))
                    .build();
            Stage.init(config);
        } catch (Stage.StageException | SdkConfig.ConfigException e) {
            Log.e(TAG, "Voice assistant not started: " + e.getMessage(), e);
        }
    }

    /**
     * The voice SDK's host settings (internal.common.io.*) pointing every voice server at the
     * one local server, when the setting is given; otherwise none, and the SDK's own hosts apply.
     */
    public static Map<String, Object> voiceServerExtras(String server) {
        Map<String, Object> extras = new HashMap<>();
        // A null server gives an empty map rather than null, so setExtras always receives a map.
        if (server == null) {
            return extras;
        }
        // A malformed string makes URI.create throw IllegalArgumentException out of this method.
        URI uri = URI.create(server);
        // For a server with scheme https, host h and port 8080, this gives protocol https, host h,
        // port 8080 and "h:8080" for ASR and TTS. Without an explicit port, URI.getPort() is -1
        // and that -1 goes into both the port entry and the host:port strings.
        String hostPort = uri.getHost() + ":" + uri.getPort();
        extras.put("internal.common.io.server_protocol", uri.getScheme());
        extras.put("internal.common.io.server_host", uri.getHost());
        extras.put("internal.common.io.server_port", uri.getPort());
        extras.put("internal.common.io.analytics_server_host", uri.getHost());
        extras.put("internal.common.io.asr_server_host", hostPort);
        extras.put("internal.common.io.tts_server_host", hostPort);
        // These two entries append their paths to the string as given, while the entries above are
        // built from its parsed parts.
        extras.put("internal.common.io.remote_config_url", server + "/getConfig");
        extras.put("internal.common.io.dashbot_url", server + "/track?platform=universal&v=10.4.2-rest");
        return extras;
    }

    /** Forgets the last voice lookup. */
    public static void clearState() {
        stationType = "";
        stationName = "";
        localeStrings = new HashMap<>();
    }

    public static Context getContext(SlangInterface app) {
        return app.getApplicationContext();
    }

    /**
     * The digit a spoken word stands for ("seven", "ஏழு" or "7" give "7"; a spoken run of digits
     * gives those digits); any other word gives "".
     */
    public static String wordsToNumber(String word) {
        // Lower-casing with Locale.ENGLISH folds English words such as "Seven" and leaves Tamil
        // script unchanged, so both tables can be compared directly.
        String w = word.trim().toLowerCase(Locale.ENGLISH);
        // A run of ASCII digits is returned whole; for example, " 42 " gives "42", so one word may
        // yield several digits.
        if (w.matches("[0-9]+")) {
            return w;
        }
        for (int digit = 0; digit < 10; digit++) {
            // Both arrays are indexed by digit value, so the loop index is the answer.
            if (w.equals(ENGLISH_DIGITS[digit]) || w.equals(TAMIL_DIGITS[digit])) {
                return String.valueOf(digit);
            }
        }
        return w.equals("oh") ? "0" : "";
    }

    /**
     * Position i holds the word for i, and the order must stay aligned with TAMIL_DIGITS.
     */
    static final String[] ENGLISH_DIGITS = {"zero", "one", "two", "three", "four", "five", "six",
            "seven", "eight", "nine"};
    static final String[] TAMIL_DIGITS = {"பூஜ்ஜியம்", "ஒன்று", "இரண்டு", "மூன்று", "நான்கு",
            "ஐந்து", "ஆறு", "ஏழு", "எட்டு", "ஒன்பது"};

    /**
     * The utterance action: the conversation reads an utterance it could not match as a spoken
     * IMEI number and opens the lookup screen through this app (Conversation.handleUtterance).
     */
    public static class NoOpCallback implements SimpleOutcome {
        /**
         * The class declares no methods, so it has only what SimpleOutcome itself provides.
         */
        public final SlangInterface outer;

        public NoOpCallback(SlangInterface outer) {
            this.outer = outer;
        }
    }

    /** The portal's directory lists, by the station type the voice model gives. */
    public static final String PORTAL = "https://api.backend.example/policeportal/";
    /**
     * Keys must match the voice model's station_type values exactly, case included, and any miss
     * falls back to "ps" in evaluate.
     */
    public static final Map<String, String> PORTAL_LISTS = new HashMap<>();

    static {
        PORTAL_LISTS.put("Police Stations", "ps");
        PORTAL_LISTS.put("All Women Police Stations", "awps");
        PORTAL_LISTS.put("Unit Inspectors", "unit");
        PORTAL_LISTS.put("Traffic Inspector", "traffic");
    }

    /**
     * The intent action: keeps the spoken station type and name, asks the portal for that type's
     * list in the assistant's language and finishes later: SlangResponseListener opens the details
     * screen of the station named (the list is cut to the entries whose name holds it), sets the
     * reply and reports SUCCESS, as SuccessCallbackListener does on a network error.
     */
    public static class StationLookup implements ConfirmationHandler {
        public final SlangInterface outer;

        public StationLookup(SlangInterface outer) {
            this.outer = outer;
        }

        @Override
        public Status evaluate(Intent2 intent, Callback callback) {
            // value() turns a missing or unresolved entity into "", so both fields are always
            // non-null strings.
            stationType = value(intent.getEntity("station_type"));
            stationName = value(intent.getEntity("station_name"));
            // A null callback locale, or one that is not Tamil, picks "english".
            String language = callback.getLocale() != null && "ta".equals(callback.getLocale().getLanguage()) ? "tamil" : "english";
            // An empty or unknown type, such as the "" from an unresolved entity, uses the "ps"
            // list.
            String list = PORTAL_LISTS.containsKey(stationType) ? PORTAL_LISTS.get(stationType) : "ps";
            SlangResponseListener reply = new SlangResponseListener(outer, callback, intent);
            // The success lambda reads the static stationName when the reply arrives, so a newer
            // lookup in between changes the filter that is used.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, PORTAL + list + "/" + language + "/3", null,
                    response -> reply.onResponse(named(response, stationName)), new SuccessCallbackListener(outer, callback));
            VolleyHelper.getInstance(outer).getRequestQueue().add(request);
            // markFinished is called and SUCCESS is returned right after queuing, before the
            // portal answers. The reply reaches SlangResponseListener or SuccessCallbackListener
            // afterwards, through Volley's response path.
            callback.markFinished();
            return Status.SUCCESS;
        }

        /** Before the entities are looked at: the lookup keeps nothing until evaluate. */
        @Override
        public void handle(Intent2 intent, Callback callback) {
        }

        /** A resolved entity is taken as the assistant resolved it. */
        @Override
        public Status check(Entity entity, Callback callback) {
            return Status.SUCCESS;
        }

        /** An unresolved entity stays so: the assistant asks the slot's question when it is required. */
        @Override
        public Status respond(Entity entity, Callback callback) {
            return Status.SUCCESS;
        }

        /** After the action, on success or failure: the reply is already set by then. */
        @Override
        public void accept(Intent2 intent, Callback callback) {
        }

        static String value(Entity entity) {
            // This returns "" for a null entity, an unresolved one or one with a null value; any
            // other value is taken as the SDK gives it, without trimming.
            return entity != null && entity.isResolved() && entity.getValue() != null ? entity.getValue() : "";
        }

        /** The reply with its data cut to the entries whose station or unit name holds the name. */
        static JSONObject named(JSONObject response, String name) {
            try {
                // A reply without a "data" array throws JSONException here and is passed on
                // unchanged.
                JSONArray data = response.getJSONArray("data");
                JSONArray kept = new JSONArray();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject entry = data.getJSONObject(i);
                    // policestation is preferred and unitname is the fallback. An entry with
                    // neither gives "", which never matches a non-empty name.
                    String entryName = entry.optString("policestation", entry.optString("unitname"));
                    // This is a case-insensitive substring match; for example, the name "north"
                    // keeps "North Gate Station". An empty name keeps nothing, so data becomes an
                    // empty array.
                    if (!name.isEmpty() && entryName.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                        kept.put(entry);
                    }
                }
                // The reply is copied through its JSON text before data is replaced, so the
                // caller's response object stays as received.
                return new JSONObject(response.toString()).put("data", kept);
            } catch (JSONException e) {
                return response;
            }
        }
    }

    /** The assistant's start: ready, or the reason it could not start. */
    public static final class VoiceListener implements Stage.Listener {
        /**
         * volatile, so a read on another thread sees the last write from these callbacks.
         */
        public volatile boolean ready;
        public volatile Result failure;
        public volatile Locale locale;

        @Override
        public void onReady() {
            // onReady clears any earlier failure, whereas onLocaleChanged marks ready without
            // clearing it and onResult records a failure without changing ready.
            failure = null;
            ready = true;
            Log.i(TAG, "Voice assistant ready");
        }

        @Override
        public void onFailure(Result result) {
            ready = false;
            failure = result;
            Log.w(TAG, "Voice assistant failed to start: " + result);
        }

        @Override
        public void onLocaleChanged(Locale newLocale) {
            locale = newLocale;
            ready = true;
            Log.i(TAG, "Voice assistant ready in " + newLocale);
        }

        @Override
        public void onResult(Locale newLocale, Result result) {
            failure = result;
            Log.w(TAG, "Voice assistant could not switch to " + newLocale + ": " + result);
        }
    }
}
