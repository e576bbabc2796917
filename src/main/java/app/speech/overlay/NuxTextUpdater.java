/*
 * Decides whether to show the first-time help panel and, if it should, fills in its description
 * and intro text for the host's current locale and makes the layout visible. Showing depends on
 * the stored init-success count, the trigger count for the current locale, the panel's enabled
 * flag and the stored shown flag that NuxPanel.hide clears. The host must implement LocaleProvider
 * because it is cast for each locale lookup.
 */
package app.speech.overlay;

import android.widget.RelativeLayout;
import android.widget.TextView;

import e.a.a.runtime.PreferenceStore;
import app.config.CommonConfig;
import app.util.core.LocaleUtil;
import app.slang.ui.LocaleProvider;
import app.voice.resources.Ids;

import java.util.Locale;

public final class NuxTextUpdater implements Runnable {
  public final NuxPanel panel;

  @Override
  public final void run() {
    final int nuxInitCount = PreferenceStore.getInstance().getInitSuccessCount();
    
    // Past the first threshold, show only at the second one and only if the
    // current locale was never triggered.
    if (nuxInitCount != CommonConfig.firstNuxInitThreshold.asInt()) {
      // Reads the same stored count as nuxInitCount.
      final int initCount = PreferenceStore.getInstance().getInitSuccessCount();
      if (initCount != CommonConfig.secondNuxInitThreshold.asInt() ||
          PreferenceStore.getInstance().getTriggerCountFor(((LocaleProvider) panel.host).currentLocale()) != 0) {
        return;
      }
    }
    
    // These checks run after the count gate, and a missing view, a disabled panel or a cleared
    // shown flag each leave visibility unchanged.
    if (panel.rootView == null || !panel.enabled || !PreferenceStore.getInstance().isNuxShown()) {
      return;
    }
    final Locale locale = ((LocaleProvider) panel.host).currentLocale();
    String s;
    // A configured localized message wins and is joined to the prefix and suffix with single
    // spaces. Otherwise a built-in phrase is concatenated directly between them, and English is
    // used for unlisted locales.
    if (panel.localeSupport != null && panel.localeSupport.hasMessage(locale)) {
      String prefix = LocaleUtil.getPromptPrefix(locale);
      s = String.format("%s %s %s", prefix, panel.localeSupport.getMessage(locale),
          LocaleUtil.getPromptSuffix(locale));
    } else {
      switch (LocaleUtil.localeKey(locale)) {
        case "hi-IN":
          s = LocaleUtil.getPromptPrefix(locale) + "मदद चाहिए" +
              LocaleUtil.getPromptSuffix(locale);
          break;
        case "ta-IN":
          s = LocaleUtil.getPromptPrefix(locale) + "உதவி வேணும்" +
              LocaleUtil.getPromptSuffix(locale);
          break;
        case "kn-IN":
          s = LocaleUtil.getPromptPrefix(locale) + "ಸಹಾಯ ಬೇಕು" +
              LocaleUtil.getPromptSuffix(locale);
          break;
        default:
          s = LocaleUtil.getPromptPrefix(locale) + "Need help" +
              LocaleUtil.getPromptSuffix(locale);
      }
    }
    ((TextView) panel.rootView.findViewById(Ids.slang_lib_desc)).setText(s);
    TextView info = (TextView) panel.rootView.findViewById(Ids.slang_lib_intro);
    // The intro text does a fresh locale lookup, and unlisted locales show "Unknown".
    switch (LocaleUtil.localeKey(((LocaleProvider) panel.host).currentLocale())) {
      case "en-US":
      case "en-IN":
        info.setText("Hi, you can now talk to this app.");
        break;
      case "hi-IN":
        info.setText("नमस्ते, अब आप इस ऐप को नियंत्रित करने के लिए आवाज का उपयोग कर सकते हैं।");
        break;
      case "kn-IN":
        info.setText("ಈ ಅಪ್ಲಿಕೇಶನ್ ಅನ್ನು ನಿಯಂತ್ರಿಸಲು ನೀವು ಈಗ ಧ್ವನಿ ಬಳಸಬಹುದು.");
        break;
      case "ta-IN":
        info.setText("இந்த அப்போட நீங்க இப்போ பேசலாம்.");
        break;
      default:
        info.setText("Unknown");
    }
    ((RelativeLayout) panel.rootView.findViewById(Ids.slang_lib_nux_layout)).setVisibility(android.view.View.VISIBLE);
  }

  public NuxTextUpdater(NuxPanel nuxPanel) {
    panel = nuxPanel;
  }
}
