/*
 * Lists the calls the competitor popup's view model makes on its screen: progress, errors,
 * messages, closing, and handing over the chosen competitor's UserProfile.
 */
package com.velverix.app.views.startchallenge;

import app.model.response.UserProfile;

/**
 * What CompetitorPopupViewModel asks of the competitor popup.
 */
public interface CompetitorPopupListener {
    void showProgress();

    void hideProgress();

    void showError(String message);

    void showMessage(String message);

    void closeScreen();

    void onLocationSelected(UserProfile competitor);
}
