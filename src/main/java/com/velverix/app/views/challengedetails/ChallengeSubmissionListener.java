package com.velverix.app.views.challengedetails;

import app.challenge.model.ChallengeSummary;

/**
 * Submission callbacks. Success carries the resulting summary; an error carries only a title
 * string.
 */
public interface ChallengeSubmissionListener {
    void onSubmissionStarted();

    void onSubmissionCancelled();

    void onSubmissionSucceeded(ChallengeSummary challenge);

    void onSubmissionError(String errorTitle);
}
