/*
 * Actions the success view model calls back into its hosting screen.
 */
package com.velverix.app.views.sponsorshipsucess;

public interface SponsorshipSuccessCallback {

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void closePopup();
}
