/*
 * Callbacks the PayPal web view model uses to report progress, messages and a successful
 * connection back to the fragment.
 */
package com.velverix.app.views.connectwithpay;

import org.jetbrains.annotations.NotNull;

/**
 * Used to interact with the [PayWithPaypalFragment]
 */
public interface PayWithPaypalView {

    void showToast(String message);

    void showProgress();

    void hideProgress();

    void onConnectSuccess(@NotNull String userEmailID, String userId);

}
