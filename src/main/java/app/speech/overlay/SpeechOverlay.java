/*
 * Drives the speech overlay's views: the panel's visibility, a wave or progress indicator,
 * localized status texts, and the mute and help buttons. Views are found by id under rootView on
 * each call, so the getters return null and most methods do nothing until rootView is set. state
 * tracks IDLE, WAVE or PROGRESS. The wave is paired with waveTicker, which is posted to a
 * main-looper Handler while the wave shows and removed when it hides. The status strings pick a
 * language from the engine's current locale, and static helpers expose fields and calls to other
 * classes.
 */
package app.speech.overlay;

import android.app.Application;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.help.IntentCallback;
import e.a.a.runtime.ActivityTracker;
import app.util.core.LocaleUtil;
import app.slang.ui.LocaleProvider;
import app.ui.help.HelpPanel;
import app.resources.R;
import app.resources.DrawableIds;
import app.voice.res.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class SpeechOverlay {
   public TextView titleText;
   public TextView subtitleText;
   public Typeface typeface;
   public int languageIndex;
   public List<String> phrases;
   public Handler handler;
   public Runnable waveTicker;
   public boolean settingsHidden;
   public boolean visible;
   /**
    * Holds one of the State values. It starts at IDLE and is set by the methods that show and hide
    * the wave and the progress indicator.
    */
   public int state;
   public IntentCallback engine;
   public boolean muted;
   public boolean active;
   /**
    * Handed to the help panel's refresh each time the panel slides in.
    */
   public Set<String> hints;
   /**
    * True while the help panel is out and the help button is hidden. It stops a second slide-in.
    */
   public boolean helpHidden;
   public HelpPanel panel;
   public View rootView;
   /** Opted in: the mute button is shown selected and takes no clicks. */
   public boolean showing;
   /** No network: the overlay shows neither wave nor progress. */
   public boolean offline;

   static {
      SpeechOverlay.class.getSimpleName();
   }

   // Overlay states
   static final class State {
      public static final int IDLE = 1;
      public static final int WAVE = 2;
      public static final int PROGRESS = 3;
      public static final int ALL[] = {IDLE, WAVE, PROGRESS};
   }

   /**
    * The Handler uses the main looper, so waveTicker runs on the UI thread whichever thread builds
    * the overlay. State 1 is State.IDLE.
    */
   public SpeechOverlay() {
      waveTicker = new NuxHintRunnable(this);
      typeface = null;
      languageIndex = -1;
      visible = false;
      state = 1;
      helpHidden = false;
      phrases = new ArrayList();
      handler = new Handler(Looper.getMainLooper());
      settingsHidden = false;
   }

   /**
    * Shows the root view, the inner container and the branding, takes focus, and sets a children's
    * layout animation that moves them up from one own-height below into place. With zero duration
    * they appear at once on the next layout. rootView must be a ViewGroup that contains
    * ts_inner_container and branding.
    */
   public final void show() {
      if(rootView == null) {
         return;
      }
      rootView.setVisibility(View.VISIBLE);
      (rootView != null?rootView.findViewById(ViewIds.ts_inner_container):null).setVisibility(View.VISIBLE);
      getBrandingLayout().setVisibility(View.VISIBLE);
      rootView.setFocusableInTouchMode(true);
      rootView.requestFocus();
      if(rootView != null) {
         AnimationSet animSet = new AnimationSet(true);
         TranslateAnimation toImmediately = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
         toImmediately.setDuration(0L);
         animSet.addAnimation(toImmediately);
         ((ViewGroup) rootView).setLayoutAnimation(new LayoutAnimationController(animSet, 0.0F));
      }
   }

   public final void hide() {
      if(rootView == null) {
         return;
      }

      // Mirrors show: children move from their place to one own-height down in zero time, and then
      // the inner container and branding become invisible. rootView itself stays visible.
      AnimationSet animSet = new AnimationSet(true);
      TranslateAnimation linearFadeOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
      linearFadeOut.setDuration(0L);
      animSet.addAnimation(linearFadeOut);
      ((ViewGroup) rootView).setLayoutAnimation(new LayoutAnimationController(animSet, 0.0F));
      (rootView != null?rootView.findViewById(ViewIds.ts_inner_container):null).setVisibility(View.INVISIBLE);
      getBrandingLayout().setVisibility(View.INVISIBLE);
   }

    /* *
     * Show wave
     */
   public final void showWave() {
      state = State.WAVE;
      View wave = rootView != null?rootView.findViewById(ViewIds.ts_wave):null;
      if(wave != null) {
         wave.setVisibility(View.VISIBLE);
      }

      // Posts waveTicker to the main handler. hideWave removes it again, so the two calls belong
      // together.
      startTicker();
   }

   public final void hideWave() {
      // Removes pending posts of the ticker before hiding the wave, so it no longer fires
      // afterwards.
      stopTicker();
      View wave = rootView != null?rootView.findViewById(ViewIds.ts_wave):null;
      if(wave != null) {
         wave.setVisibility(View.INVISIBLE);
      }
      state = State.IDLE;
   }

    /* *
     * Show progress spinner together with the localized processing status text.
     */
   public final void showProgress() {
      // This does not hide the wave or stop its ticker; state is simply replaced by PROGRESS.
      state = State.PROGRESS;
      View progress = rootView != null?rootView.findViewById(ViewIds.ts_progressbar):null;
      if(progress != null) {
         progress.setVisibility(View.VISIBLE);
      }

      String title;
      // Locale keys other than the five listed fall through to "Unknown" for both strings.
      switch(LocaleUtil.localeKey(getLocale())) {
      case "en-US":
         title = "PROCESSING";
         break;
      case "en-IN":
         title = "PROCESSING";
         break;
      case "hi-IN":
         title = "प्रक्रिया में";
         break;
      case "kn-IN":
         title = "ಒಂದು ಕ್ಷಣ";
         break;
      case "ta-IN":
         title = "ஒரு நொடி";
         break;
      default:
         title = "Unknown";
      }

      String subtitle;
      switch(LocaleUtil.localeKey(getLocale())) {
      case "en-US":
         subtitle = "Completing your request...";
         break;
      case "en-IN":
         subtitle = "Completing your request...";
         break;
      case "hi-IN":
         subtitle = "आपके अनुरोध को पूरा कर रहा है ...";
         break;
      case "kn-IN":
         subtitle = "ನಿಮ್ಮ ವಿನಂತಿ ಪೂರ್ಣಗೊಳಿಸಲಾಗುತ್ತಿದೆ ...";
         break;
      case "ta-IN":
         subtitle = "உங்கள் கோரிக்கையை நிறைவு செய்க ...";
         break;
      default:
         subtitle = "Unknown";
      }

      setStatusText(title, subtitle, false);
   }

   public final void hideProgress() {
      View progress = rootView != null?rootView.findViewById(ViewIds.ts_progressbar):null;
      if(progress != null) {
         progress.setVisibility(View.INVISIBLE);
      }
      state = State.IDLE;
   }

   public final void hideHelp() {
      if(panel == null) {
         return;
      }
      if(helpHidden) {
         return;
      }
      // Despite the name, this slides the help panel in with the current hints and hides the help
      // button. helpHidden turns repeat calls into no-ops until showHelp runs.
      helpHidden = true;
      HelpPanel helpPanel = panel;
      helpPanel.refresh(hints);
      helpPanel.slideIn();
      getHelpButton().setVisibility(View.INVISIBLE);
   }

   public final void showHelp() {
      if(this.panel == null) {
         return;
      }
      HelpPanel helpPanel = panel;
      if(helpPanel.view != null) {
         helpPanel.view.setVisibility(View.INVISIBLE);
      }

      // Resetting the flag lets hideHelp slide the panel in again.
      helpHidden = false;
      getHelpButton().setVisibility(View.VISIBLE);
   }

   public final void bindMuteButton() {
      View muteButton;
      // When muted, the button gets the selected look and a click that unmutes. Otherwise it gets
      // the normal drawables and a click that mutes. Both branches use the mute views under
      // rootView without a null check, so rootView must be set.
      if(muted) {
         selectMuteButton();
         muteButton = getMuteContainer();
         View.OnClickListener muteClickListener = new UnmuteClickListener(this);
         muteButton.setOnClickListener(muteClickListener);
      } else {
         Application app = ActivityTracker.instance.application;
         Drawable bg = ContextCompat.getDrawable(app, DrawableIds.slang_lib_ts_button);
         Drawable icon = ContextCompat.getDrawable(app, DrawableIds.slang_lib_mute);
         ImageView btn = (ImageView)(rootView != null?rootView.findViewById(ViewIds.mute):null);
         btn.setBackgroundDrawable(bg);
         btn.setImageDrawable(icon);
         muteButton = getMuteContainer();
         View.OnClickListener muteClickListener = new MuteClickListener(this);
         muteButton.setOnClickListener(muteClickListener);
      }
   }

   public final void selectMuteButton() {
      // Drawables load from the tracked Application. The mute ImageView must exist under rootView.
      Application app = ActivityTracker.instance.application;
      Drawable background = ContextCompat.getDrawable(app, DrawableIds.slang_lib_ts_button_selected);
      Drawable icon = ContextCompat.getDrawable(app, DrawableIds.slang_lib_mute_selected);
      ImageView button = (ImageView)(rootView != null?rootView.findViewById(ViewIds.mute):null);
      button.setBackgroundDrawable(background);
      button.setImageDrawable(icon);
   }

   public final void showPrompt(String prompt) {
      String title;
      switch(LocaleUtil.localeKey(getLocale())) {
      case "en-US":
         title = "LISTENING";
         break;
      case "en-IN":
         title = "LISTENING";
         break;
      case "hi-IN":
         title = "कृपया बोलिये";
         break;
      case "kn-IN":
         title = "ದಯವಿಟ್ಟು ಮಾತನಾಡಿ";
         break;
      case "ta-IN":
         title = "தயவுசெய்து பேசுங்கள்";
         break;
      default:
         title = "Unknown";
      }

      String subtitle;
      switch(LocaleUtil.localeKey(getLocale())) {
      case "en-US":
         subtitle = "Please continue speaking...";
         break;
      case "en-IN":
         subtitle = "Please continue speaking...";
         break;
      case "hi-IN":
         subtitle = "कृपया बोलना जारी रखें ...";
         break;
      case "kn-IN":
         subtitle = "ದಯವಿಟ್ಟು ಮಾತನಾಡುವುದನ್ನು ಮುಂದುವರಿಸಿ ...";
         break;
      case "ta-IN":
         subtitle = "தொடர்ந்து பேசுங்கள் ...";
         break;
      default:
         subtitle = "Unknown";
      }

      setStatusText(title, subtitle, false);
      // The prompt goes to the ts_text view found under rootView, while the title and subtitle go
      // to titleText and subtitleText.
      TextView statusText = getStatusText();
      if(statusText == null) {
         return;
      }
      String text = prompt;
      // A non-empty prompt is quoted, so hello becomes "hello", and an empty prompt stays empty.
      // prompt must not be null, and style 2 is Typeface.ITALIC.
      if(prompt.length() > 0) {
         text = "\"" + prompt + "\"";
      }

      statusText.setTypeface(statusText.getTypeface(), 2);
      statusText.setText(text);
   }

   public static String randomPhrase(SpeechOverlay overlay) {
      String phrase;
      // A null or empty list gives null. Otherwise one random element comes back wrapped in double
      // quotes, using a new Random on each call.
      if(overlay.phrases != null && overlay.phrases.size() != 0) {
         StringBuilder builder = new StringBuilder();
         phrase = builder.append("\"").append(overlay.phrases.get((new Random()).nextInt(overlay.phrases.size()))).append("\"").toString();
      } else {
         phrase = null;
      }

      return phrase;
   }

   public static void setStatus(SpeechOverlay overlay, String title, String message) {
      // Passes true, so the subtitle is shown in italic.
      overlay.setStatusText(title, message, true);
   }

   public static boolean setMuted(SpeechOverlay overlay, boolean muted) {
      // Returns the value just stored. It does not redraw the button; refreshMute does that.
      return overlay.muted = muted;
   }

   public static Locale localeOf(SpeechOverlay engine) {
      return engine.getLocale();
   }

   public static Runnable tickerOf(SpeechOverlay engine) {
     return engine.waveTicker;
   }

   public static Handler handlerOf(SpeechOverlay engine) {
     return engine.handler;
   }

   public static void refreshMute(SpeechOverlay overlay) {
      overlay.bindMuteButton();
   }

   public static IntentCallback engineOf(SpeechOverlay overlay) {
      return overlay.engine;
   }

   public static void reset() {

   }

   // The names HelpPresenter uses.

   public static void resetSession() {
      reset();
   }

   public final void setText(String text) {
      setTitle(text);
   }

   public final void setLocale(Locale locale) {
      setLocaleText(locale);
   }

   public final void prepareRetry() {
      hideWave();
   }

   /** Back to idle: no wave, no progress. */
   public final void showIdle() {
      // Stops the ticker and hides the wave and progress, so state ends at IDLE.
      hideWave();
      hideProgress();
   }

   /** Idle, with the status text emptied. */
   public final void clear() {
      showIdle();
      setTitle("");
   }

   public final void setOffline(boolean offline) {
      this.offline = offline;
      // Going back online only records the flag; the wave or progress is not brought back.
      if (offline) {
         showIdle();
      }
   }

   public final void updateLayout() {
      if (rootView != null) {
         rootView.requestLayout();
      }
   }

   public static int backgroundColor() {
      return R.layout.slang_lib_translucent_surface;
   }

   public final void setTitle(String title) {
      TextView statusText = getStatusText();
      if(statusText == null) {
         return;
      }
      Typeface typeFace = statusText.getTypeface();
      // Style 0 is Typeface.NORMAL, which undoes the italic that showPrompt sets on the same view.
      statusText.setTypeface(Typeface.create(typeFace, 0));
      statusText.setText(title);
   }

   /**
    * The first argument is shown in titleText and the second in subtitleText, whatever the
    * parameter names say. The flag makes subtitleText italic when true and normal when false.
    * titleText and subtitleText must be assigned before this is called.
    */
   public final void setStatusText(String subtitle, String title, boolean typeface) {
      titleText.setText(subtitle);
      subtitleText.setText(title);
      if(typeface) {
         subtitleText.setTypeface(subtitleText.getTypeface(), Typeface.ITALIC);
      } else {
         Typeface currentTypeface = subtitleText.getTypeface();
         subtitleText.setTypeface(Typeface.create(currentTypeface, 0));
      }
   }

   public final void setLocaleText(Locale locale) {
      TextView localeText =  (TextView)(rootView != null?rootView.findViewById(ViewIds.localetext):null);
      // Shows the locale's language name upper-cased with the default locale's rules. The
      // localetext view must exist under rootView.
      localeText.setText(LocaleUtil.languageName(locale).toUpperCase());
   }

   public final void setSettingsHidden(boolean bHidden) {
      this.settingsHidden = bHidden;
      // The flag is kept even when there is no container, and nothing else in this class reads it.
      if(getSettingsContainer() != null) {
         getSettingsContainer().setVisibility(bHidden?View.INVISIBLE:View.VISIBLE);
      }

   }

   public final void startTicker() {
      this.handler.post(this.waveTicker);
   }

   public final void stopTicker() {
      this.handler.removeCallbacks(this.waveTicker);
   }

   public final TextView getStatusText() {
      return rootView != null?(TextView)rootView.findViewById(ViewIds.ts_text):null;
   }

   public final View getSettingsContainer() {
      return rootView != null?rootView.findViewById(ViewIds.ts_settings_container):null;
   }

   public final View getMuteContainer() {
      return rootView != null?rootView.findViewById(ViewIds.ts_mute_container):null;
   }

   public final View getHelpButton() {
      return rootView != null?rootView.findViewById(ViewIds.help):null;
   }

   public final Locale getLocale() {
      // engine must implement LocaleProvider. The status strings in showProgress and showPrompt
      // depend on this lookup.
      return ((LocaleProvider)engine).currentLocale();
   }

   public final LinearLayout getBrandingLayout() {
         return rootView != null ? (LinearLayout) rootView.findViewById(ViewIds.branding) : null;
   }


}
