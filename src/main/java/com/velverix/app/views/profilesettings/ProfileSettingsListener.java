package com.velverix.app.views.profilesettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.response.UserSettings;
import app.model.user.User;

/**
 * Callbacks from the settings view models and both settings adapters to the settings screen. Every
 * dialog method accepts a null email and a null profile id.
 */
public interface ProfileSettingsListener {

    void onUsernameChanged(@NonNull String message);

    void onEditProfileClicked();

    void onSaveClicked();

    void onPayPalConnectClicked();

    void showInfoDialog(@Nullable String email, @Nullable String profileId);

    void showPromptDialog(@Nullable String email, @Nullable String profileId);

    void showConfirmDialog(@Nullable String email, @Nullable String profileId);

    void showWarningDialog(@Nullable String email, @Nullable String profileId);

    void showErrorDialog(@Nullable String email, @Nullable String profileId);

    void setNotificationsEnabled(boolean spotifyChecked);

    void onNotificationTypeChanged(@NonNull UserSettings setting);

    void onBlockedUsersClicked();

    void onPrivacyClicked();

    void onHelpClicked();

    void onDeleteAccountClicked();

    void onBlockUserClicked(@NonNull User userToBlock);
}
