/*
 * Replaces the application class in tests so every app start begins from cleared static state:
 * onCreate resets the voice assistant's fields by reflection and direct assignment, then hands
 * over to SlangInterface's own start.
 */
package standin;

import android.speech.tts.TextToSpeech;

import androidx.core.content.FileProvider;

import com.selvibex.maduraikavalan.main.SlangInterface;

import java.lang.reflect.Field;
import java.util.Map;

import app.init.InitSupport;
import app.init.NetworkInitImpl;
import app.statemachine.ClientStateMachine;
import e.a.a.runtime.PreferenceStore;
import e.a.a.runtime.TextToSpeechManager;
import speech.tts.CloudTtsEngine;
import speech.tts.TtsEventHandler;

/**
 * The app as a new process starts it (robolectric.properties names it): the voice assistant's
 * objects are static and outlive a test under Robolectric, so what the last test left of them,
 * half-counted start-up signals among it, is cleared before the app's own start runs.
 */
public class NewProcessApp extends SlangInterface {
  @Override
  public void onCreate() {
    // Set before super.onCreate() so anything the start reads of it already holds SUCCESS.
    AppRun.ttsInitResult = TextToSpeech.SUCCESS;
    try {
      // FileProvider keeps its roots (this process's files dir) in a static cache
      Field roots = FileProvider.class.getDeclaredField("sCache");
      // getDeclaredField and setAccessible let the reflective access work whatever the field's
      // declared visibility.
      roots.setAccessible(true);
      ((Map<?, ?>) roots.get(null)).clear();
      // the connectivity receiver was registered with the last test's application
      Field receiver = ClientStateMachine.class.getDeclaredField("connectivityReceiver");
      receiver.setAccessible(true);
      receiver.set(ClientStateMachine.getInstance(), null);
    } catch (ReflectiveOperationException e) {
      // A field missing under that name fails the app start outright instead of leaving old state
      // in place.
      throw new IllegalStateException(e);
    }
    TextToSpeechManager.instance.pendingCount = 0;
    ((NetworkInitImpl) InitSupport.instance).retryCount = 0;
    PreferenceStore.instance = null;
    AppRun.ui().started = false;
    AppRun.ui().setInitialized(false);
    // nothing spoken yet, and no cloud TTS engine (it reads the TTS host once, when made)
    TtsEventHandler.INSTANCE.lastRequest = null;
    CloudTtsEngine.INSTANCE = null;
    // Called last, because the start must run on the reset fields and not on what the previous
    // test left.
    super.onCreate();
  }
}
