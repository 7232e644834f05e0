/*
 * Callbacks through which the connect view model reports progress, messages and the outcome of
 * connecting a PayPal email back to the fragment.
 */
package com.velverix.app.views.connectpaypal;

import org.jetbrains.annotations.NotNull;

/**
 * Used to interact with the [PayPalConnectFragment]
 */
public interface PayPalConnectView {
    void showToast(String message);

    void showProgress();

    void hideProgress();

    void onConnectSuccess(@NotNull String userEmailID, String userId);

    void onEmailReceived(@NotNull String userMail);
}
