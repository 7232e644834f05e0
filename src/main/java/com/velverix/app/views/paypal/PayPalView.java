/*
 * Callbacks a PayPal screen implements, as PayPalFragment does, for toasts, the loader, payment
 * success and closing.
 */
package com.velverix.app.views.paypal;

public interface PayPalView {
    void showToast(String message);

    void showLoader();

    void onPaymentSuccess(String emailId, String userId, String userName, String userProfileId, double amount);

    void hideLoader();

    void finishActivity();
}
