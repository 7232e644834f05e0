package com.velverix.app.views.reviewchallenge;

/**
 * Callbacks the review-challenge screen uses for results, errors, status messages and loading.
 */
public interface ReviewChallengeListener {
    void showResult(String startDate, String challengeId);
    void showError(String message);
    void hideProgress();
    void showProgress();
    void showMessage(String challengeId);
}
