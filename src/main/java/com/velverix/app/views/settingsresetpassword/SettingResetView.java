package com.velverix.app.views.settingsresetpassword;

/**
 * A view that can be used as an abstraction via the presenter.
 */
public interface SettingResetView {

  /**
   * In the shown fragment, true masks the field's text and false shows it.
   */
  void setCurrentPasswordMasked(boolean masked);

  void setNewPasswordMasked(boolean masked);

  void openResetPassword(String userEmailId, String userId);

  void showMessage(String message);

  void showProgress();

  void hideProgress();

  void closeScreen();


  void setConfirmPasswordMasked(boolean masked);
}
