package com.velverix.app.views.profilesettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.response.UserSettings;
import app.model.user.User;

/**
 * Callbacks from the settings view models and both settings adapters to the settings screen. Every
 * popup method accepts a null email and a null profile id.
 */
public interface ProfileSettingsListener {

    void showError(@NonNull String message);

    void hideProgress();

    void onSupportClicked();

    void onPayPalConnectClicked();

    void openResetPasswordPopup(@Nullable String email, @Nullable String profileId);

    void openSponsorshipEmailPopup(@Nullable String email, @Nullable String profileId);

    void openLogoutPopup(@Nullable String email, @Nullable String profileId);

    void openEmailPopup(@Nullable String email, @Nullable String profileId);

    void openDeleteAccountPopup(@Nullable String email, @Nullable String profileId);

    void onSpotifyCheckChanged(boolean spotifyChecked);

    void onNotificationTypeChanged(@NonNull UserSettings setting);

    void onSettingsSaved();

    void openSpotifyDisconnect();

    void openSpotifyConnect();

    void showProgress();

    void showUnblockConfirmation(@NonNull User blockedUser);
}
