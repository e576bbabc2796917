/*
 * Callback contract for settings changes, plus an empty marker type that is passed to onTag.
 */
package app.ui.settings;

public interface SettingsChangeHandler {
  
  public interface ChangeTag {}
  
  public void onSettingChanged(String setting, Object newValue);
  
  public void onTag(ChangeTag tag);
}
