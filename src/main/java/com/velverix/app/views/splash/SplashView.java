package com.velverix.app.views.splash;

import androidx.annotation.NonNull;

import network.proxy.metadata.model.AppVersionResponse;

/**
 * Splash screen callbacks. Error text and config must not be null.
 */
public interface SplashView {
    void showError(@NonNull String message);

    void showConfig(@NonNull AppVersionResponse config);

    void navigateToNextScreen();
}
