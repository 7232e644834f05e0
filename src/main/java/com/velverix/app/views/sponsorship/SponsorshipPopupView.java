/*
 * Callbacks implemented by SponsorshipPopupFragment, which passes itself to the sponsorship view
 * model.
 */
package com.velverix.app.views.sponsorship;

import androidx.annotation.NonNull;

public interface SponsorshipPopupView {
    void openPayment(@NonNull SponsorPaymentInfo paymentInfo);

    void showError(@NonNull String message);

    void showLoader();

    void hideLoader();

    void closeAndFinish();

    void hideKeyboardForAmount();

    void onPresenterReady();
}
