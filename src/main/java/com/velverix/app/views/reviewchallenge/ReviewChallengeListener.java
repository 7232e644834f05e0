package com.velverix.app.views.reviewchallenge;

/**
 * What the review-challenge screen shows: the created or started screen, errors and progress.
 */
public interface ReviewChallengeListener {
    void showChallengeCreated(String startDate, String challengeId);
    void showError(String message);
    void hideProgress();
    void showProgress();
    void showChallengeStarted(String challengeId);
}
