package com.velverix.app.views.splash;

import androidx.annotation.NonNull;

import network.proxy.metadata.model.AppVersionResponse;

/**
 * Splash screen callbacks. Error text and version info must not be null.
 */
public interface SplashView {
    void showError(@NonNull String message);

    void onVersionChecked(@NonNull AppVersionResponse versionInfo);

    void navigateToNextScreen();
}
