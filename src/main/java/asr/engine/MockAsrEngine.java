/*
 * Replaces live recognition in end-to-end tests. It reads text from a file in the app's files
 * directory and posts it as a text event, as if the text had been heard. Only start and initialize
 * act; the other engine methods do nothing, so locale, hints, stopping and cancellation have no
 * effect.
 */
package asr.engine;

import app.logging.Logger;

import e.a.a.runtime.ActivityTracker;
import app.statemachine.IntentState;
import app.statemachine.ClientStateMachine;
import app.statemachine.SettingsChangedEvent;
import app.statemachine.TextAvailableEvent;
import app.events.core.ComponentType;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MockAsrEngine implements AsrEngine {

    public static final String TAG = "f";
    public IntentState request;
    public String mockFilePath;

    public MockAsrEngine() {
        mockFilePath = AsrEngineFactory.mockFileName;
    }

    @Override
    public void start(RecognitionRequest listener) {
        request = listener.intentState;
        Logger.debug(TAG,"Initiate mock asr");
        // The path joins the resumed activity's files directory with the name from
        // AsrEngineFactory; the factory looks for that name under the application's files
        // directory when it picks this engine.
        String file = ActivityTracker.instance.getResumedActivity().getFilesDir() + mockFilePath;
        Logger.debug(TAG,"Read mock file data from path: " + file);
        String s = "";
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line = "";

            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, so a file with the lines book and a flight
                // yields booka flight.
                s += line;
            }

            reader.close();
        } catch (FileNotFoundException e) {
            Logger.error(TAG, e.getMessage(), null);
        } catch (IOException e) {
            Logger.error(TAG, e.getMessage(), null);
        }

        // An empty file or a failed read leaves s empty, so the fixed dummy text is posted and the
        // state machine still gets a text event.
        if (!s.isEmpty()) {
            Logger.debug(TAG, "Text available: " + s);
            ClientStateMachine.getInstance().postEvent(new TextAvailableEvent(s, request));
        } else {
            Logger.debug(TAG,"invalid text triggered: " + "dummy text");
            ClientStateMachine.getInstance().postEvent(new TextAvailableEvent("dummy text", request));
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public void setLocale(Locale locale) {

    }

    @Override
    public void setLanguageSets(Map<Locale, Set<String>> asrHintsList) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void initialize() {
        ClientStateMachine.getInstance().postEvent(new SettingsChangedEvent(ComponentType.ASR));
    }

    @Override
    public void restart() {

    }

    @Override
    public void showPrompt() {
        // no prompt in case of  mock engine
    }

}
