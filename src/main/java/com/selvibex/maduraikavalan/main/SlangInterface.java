package com.selvibex.maduraikavalan.main;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.api.result.Result;
import app.core.ApiUrls;
import app.listeners.SupportedLocales;
import app.outcome.SimpleOutcome;
import app.voice.api.LocaleConstants;
import app.voice.api.SdkConfig;
import app.voice.api.Stage;

import java.net.URI;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's Application: on start it configures the voice assistant (English and Tamil of India,
 * the utterance action that reads a spoken IMEI number) and starts it. The station lookup the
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
        try {
            SdkConfig config = new SdkConfig.Builder()
                    .setApplication(this)
                    .setBuddyId(BUDDY_ID)
                    .setAPIKey(API_KEY)
                    .setRequestedLocales(new SupportedLocales(this))
                    .setDefaultLocale(LocaleConstants.ENGLISH_IN)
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
        if (server == null) {
            return extras;
        }
        URI uri = URI.create(server);
        String hostPort = uri.getHost() + ":" + uri.getPort();
        extras.put("internal.common.io.server_protocol", uri.getScheme());
        extras.put("internal.common.io.server_host", uri.getHost());
        extras.put("internal.common.io.server_port", uri.getPort());
        extras.put("internal.common.io.analytics_server_host", uri.getHost());
        extras.put("internal.common.io.asr_server_host", hostPort);
        extras.put("internal.common.io.tts_server_host", hostPort);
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
        String w = word.trim().toLowerCase(Locale.ENGLISH);
        if (w.matches("[0-9]+")) {
            return w;
        }
        for (int digit = 0; digit < 10; digit++) {
            if (w.equals(ENGLISH_DIGITS[digit]) || w.equals(TAMIL_DIGITS[digit])) {
                return String.valueOf(digit);
            }
        }
        return w.equals("oh") ? "0" : "";
    }

    static final String[] ENGLISH_DIGITS = {"zero", "one", "two", "three", "four", "five", "six",
            "seven", "eight", "nine"};
    static final String[] TAMIL_DIGITS = {"பூஜ்ஜியம்", "ஒன்று", "இரண்டு", "மூன்று", "நான்கு",
            "ஐந்து", "ஆறு", "ஏழு", "எட்டு", "ஒன்பது"};

    /**
     * The utterance action: the conversation reads an utterance it could not match as a spoken
     * IMEI number and opens the lookup screen through this app (Conversation.handleUtterance).
     */
    public static class NoOpCallback implements SimpleOutcome {
        public final SlangInterface outer;

        public NoOpCallback(SlangInterface outer) {
            this.outer = outer;
        }
    }

    /** The assistant's start: ready, or the reason it could not start. */
    public static final class VoiceListener implements Stage.Listener {
        public volatile boolean ready;
        public volatile Result failure;
        public volatile Locale locale;

        @Override
        public void onReady() {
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
