/*
 * Binds one user setting to a labelled switch: the title comes from the setting's preference and
 * the switch state from its enabled flag. When the switch toggles, the same UserSettings object is
 * updated in place and then passed to the profile settings listener.
 */
package com.velverix.app.model.confirm;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.databinding.BaseObservable;

import app.model.response.UserSettings;

import com.velverix.app.views.profilesettings.ProfileSettingsListener;

import app.logging.AppLogger;

public final class UserSettingViewModel extends BaseObservable {
  private String settingTitle;
  private Boolean checked;
  private UserSettings userSettingList;
  private ProfileSettingsListener listener;

  public final Boolean getChecked() {
    return checked;
  }

  public final String getSettingTitle() {
    return settingTitle;
  }

  /**
   * The shared UserSettings is changed before the listener runs, so the listener receives the
   * updated object. The button itself is only logged.
   */
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    AppLogger.Companion.log(String.valueOf(button));
    userSettingList.setEnabled(isChecked);
    listener.onNotificationTypeChanged(userSettingList);
  }

  public final void setChecked(Boolean checked) {
    this.checked = checked;
    notifyPropertyChanged(394);
  }

  public final void setSettingTitle(String settingTitle) {
    this.settingTitle = settingTitle;
    notifyPropertyChanged(395);
  }

  public UserSettingViewModel(Context context, UserSettings userSettingList, ProfileSettingsListener profileSettingsViewModelListener) {
    super();
    this.userSettingList = userSettingList;
    this.listener = profileSettingsViewModelListener;
    // This default only holds until setChecked below replaces it with the setting's own flag.
    this.checked = Boolean.FALSE;
    this.setSettingTitle(userSettingList.getPreference());
    this.setChecked(userSettingList.isEnabled());
    notifyPropertyChanged(395);
    notifyPropertyChanged(394);
  }
}
