package com.velverix.app.views.profilesettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.response.UserSettings;
import app.model.user.User;

/**
 * Callbacks from the settings view models and both settings adapters to the settings screen. Every
 * dialog method accepts a null title and a null message.
 */
public interface ProfileSettingsListener {

    void onUsernameChanged(@NonNull String newUsername);

    void onEditProfileClicked();

    void onSaveClicked();

    void onPayPalConnectClicked();

    void showInfoDialog(@Nullable String title, @Nullable String message);

    void showPromptDialog(@Nullable String title, @Nullable String message);

    void showConfirmDialog(@Nullable String title, @Nullable String message);

    void showWarningDialog(@Nullable String title, @Nullable String message);

    void showErrorDialog(@Nullable String title, @Nullable String message);

    void setNotificationsEnabled(boolean disableNotifications);

    void onNotificationTypeChanged(@NonNull UserSettings setting);

    void onBlockedUsersClicked();

    void onPrivacyClicked();

    void onHelpClicked();

    void onDeleteAccountClicked();

    void onBlockUserClicked(@NonNull User userToBlock);
}
