/*
 * Speaks prompts by streaming MP3 audio from a TTS server URL through a MediaPlayer, reporting
 * begin and end events to ClientStateMachine. speak() builds the request URL and posts a
 * PrepareRunnable to the main thread; that runnable posts the begin event, starts a
 * TimeoutRunnable thread and prepares the player asynchronously. PreparedListener then starts
 * playback and interrupts the timeout, and CompletionListener posts the end event.
 * MediaErrorListener and the timeout route failures to reportError, which sets offline. After
 * that, speak() posts begin and end at once without using the network, until start() runs again.
 */
package speech.tts;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;


import app.events.core.ComponentType;
import app.network2.NetworkConfig;
import e.a.a.runtime.SessionTracker;
import e.a.a.runtime.UserContext;
import app.statemachine.ClientStateMachine;
import app.statemachine.StateEvent;
import app.statemachine.LocaleContext;
import app.statemachine.SettingsChangedEvent;
import app.statemachine.TtsOutputBeginEvent;
import app.statemachine.TtsOutputEndEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import app.logging.Logger;

public class CloudTtsEngine implements TtsEngine {
    public static CloudTtsEngine INSTANCE;
    /**
     * Created by start(), and speak() does nothing while it is null. It is reset before each
     * request so a new data source can be set.
     */
    public MediaPlayer player;
    public boolean muted;
    /**
     * Set from the opt-in flag at start and by reportError. While true, prompts are skipped but
     * still reported as begun and ended.
     */
    public boolean offline;
    /**
     * Callback of the latest request, kept for the error path because MediaPlayer error callbacks
     * carry no request.
     */
    public StateEvent pendingCallback;
    public final String TAG = CloudTtsEngine.class.getSimpleName();
    public String serverUrl;
    /**
     * Set by suspend(); while true, speak() drops requests without posting events.
     */
    public boolean disabled;
    /**
     * Bound to the main looper, so PrepareRunnable runs on the main thread.
     */
    public Handler handler;
    /**
     * A single Runnable shared by every request, with each request running it on a new Thread.
     */
    public Runnable timeoutTask;
    public MediaPlayer.OnErrorListener errorListener;

    public CloudTtsEngine() {
        // The server base URL is read once, at construction.
        this.serverUrl = NetworkConfig.INSTANCE.ttsUrl();
        this.disabled = false;
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutTask = new TimeoutRunnable(this);
        this.errorListener = new MediaErrorListener(this);
    }

    @Override
    public final void speak(SpeakRequest request) {
        if (this.player != null && !this.disabled) {
            LocaleContext utterance = request.utterance;
            if (utterance.isValid()) {
                String text = utterance.text;
                if (text != null) {
                    if (this.offline) {
                        notifyStart(request.callback);
                        ClientStateMachine.getInstance().postEvent(new TtsOutputEndEvent(request.callback));
                        return;
                    }
                    try {
                        // URLEncoder encodes spaces as +, and these are turned into %20; for
                        // example "hi there" becomes "hi%20there". A literal + in the text is
                        // already %2B, so it is unaffected.
                        text = URLEncoder.encode(text, "UTF-8").replace("+", "%20");
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is a standard Java charset, so this fallback only escapes spaces.
                        text = text.replace(" ", "%20");
                    }
                    StateEvent callback = request.callback;
                    // Returns the player to the Idle state, which setDataSource requires; this
                    // also stops any prompt still playing.
                    this.player.reset();
                    // A fixed format locale keeps the URL independent of the device's default
                    // locale.
                    Locale locale = Locale.ENGLISH;
                    Object[] args = new Object[8];
                    args[0] = this.serverUrl;
                    UserContext userContext = UserContext.instance;
                    args[1] = userContext.apiKey;
                    Locale userLocale = userContext.locale;
                    String languageTag;
                    if (Build.VERSION.SDK_INT >= 21) {
                        languageTag = userLocale.toLanguageTag();
                    } else {
                        // Builds a BCP 47 tag by hand where Locale.toLanguageTag() is unavailable.
                        String language = userLocale.getLanguage();
                        String country = userLocale.getCountry();
                        String variant = userLocale.getVariant();
                        // Example: Locale("en", "IN") yields "en-IN". An empty or malformed
                        // language becomes "und", and invalid country or variant parts are
                        // dropped.
                        if (language.isEmpty() || !language.matches("\\p{Alpha}{2,8}")) {
                            language = "und";
                        }
                        if (!country.matches("\\p{Alpha}{2}|\\p{Digit}{3}")) {
                            country = "";
                        }
                        if (!variant.matches("\\p{Alnum}{5,8}|\\p{Digit}\\p{Alnum}{3}")) {
                            variant = "";
                        }
                        StringBuilder stringBuilder = new StringBuilder(language);
                        if (!country.isEmpty()) {
                            stringBuilder.append('-');
                            stringBuilder.append(country);
                        }
                        if (!variant.isEmpty()) {
                            stringBuilder.append('-');
                            stringBuilder.append(variant);
                        }
                        languageTag = stringBuilder.toString();
                    }
                    args[2] = languageTag;
                    args[3] = text;
                    args[4] = "mp3";
                    // URL_SAFE keeps the value usable in a query string; NO_WRAP drops the ending newline.
                    args[5] = Base64.encodeToString(UserContext.instance.clientId.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                    args[6] = SessionTracker.getInstance().sessionId;
                    args[7] = UserContext.instance.environment.toString();
                    // The eight args fill the template in order: the base URL and apiKey as path
                    // segments, then the language tag, the encoded text, the output format, the
                    // Base64 clientId as api_key, the session id as request_id, and the
                    // environment.
                    String url = String.format(locale, "%s/%s/speak?lang=%s&text=%s&output_format=%s&api_key=%s&request_id=%s&env=%s", args);
                    // Stored before posting so the error listener can report against this request.
                    this.pendingCallback = callback;
                    // Preparation runs later on the main thread, so speak() returns before any
                    // event is posted.
                    this.handler.post(new PrepareRunnable(this, callback, url));
                }
            }
        }
    }

    @Override
    public final void start() {
        UserContext userContext = UserContext.instance;
        this.muted = userContext.ttsMuted;
        // offline mirrors the opt-in flag at start; start() is also the only place that clears an
        // offline flag set by a failure.
        this.offline = userContext.optedIn;
        this.player = new MediaPlayer();
        // A muted engine still downloads and plays, only at zero volume.
        if (this.muted) {
            this.player.setVolume(0.0f, 0.0f);
        }
        this.player.setOnErrorListener(this.errorListener);
        // The TTS component is announced on every start.
        ClientStateMachine.getInstance().postEvent(new SettingsChangedEvent(ComponentType.TTS));
    }

    public static void notifyStart(StateEvent callback) {
        ClientStateMachine.getInstance().postEvent(new TtsOutputBeginEvent(callback));
    }

    /**
     * Central failure path: logs the message, posts the end event so the waiting state moves on,
     * and marks the engine offline for later requests.
     */
    public static void reportError(CloudTtsEngine engine, String message, StateEvent stateEvent) {
        Logger.error(engine.TAG, message, null);
        ClientStateMachine.getInstance().postEvent(new TtsOutputEndEvent(stateEvent));
        engine.offline = true;
    }

    public static void notifyDone(StateEvent callback) {
        ClientStateMachine.getInstance().postEvent(new TtsOutputEndEvent(callback));
    }

    @Override
    public final void stop() {
        // Reset stops playback and returns the player to Idle; no end event is posted for the
        // cut-off prompt.
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    public final void setMuted(boolean muted) {
        this.muted = muted;
        // Unlike the platform engine, muting silences playback without stopping it, so the
        // completion listener still posts the end event.
        if (this.muted) {
            this.player.setVolume(0.0f, 0.0f);
        } else {
            this.player.setVolume(1.0f, 1.0f);
        }
    }

    @Override
    public final void suspend() {
        this.disabled = true;
    }

    @Override
    public final void resume() {
        this.disabled = false;
    }
}
