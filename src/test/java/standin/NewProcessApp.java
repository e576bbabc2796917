package standin;

import com.selvibex.maduraikavalan.main.SlangInterface;

import app.init.InitSupport;
import app.init.NetworkInitImpl;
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
    TextToSpeechManager.instance.pendingCount = 0;
    ((NetworkInitImpl) InitSupport.instance).retryCount = 0;
    PreferenceStore.instance = null;
    AppRun.ui().started = false;
    AppRun.ui().setInitialized(false);
    // nothing spoken yet, and no cloud TTS engine (it reads the TTS host once, when made)
    TtsEventHandler.INSTANCE.lastRequest = null;
    CloudTtsEngine.INSTANCE = null;
    super.onCreate();
  }
}
