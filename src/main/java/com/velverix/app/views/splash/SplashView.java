package com.velverix.app.views.splash;

import androidx.annotation.NonNull;

import common.lib.network.api.model.config.data.response.ConfigResponse;

/**
 * Splash screen callbacks. Error text and config must not be null.
 */
public interface SplashView {
    void showError(@NonNull String title);

    void showConfig(@NonNull ConfigResponse config);

    void navigateToNextScreen();
}
