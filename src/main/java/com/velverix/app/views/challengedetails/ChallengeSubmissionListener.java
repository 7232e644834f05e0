package com.velverix.app.views.challengedetails;

import app.challenge.model.ChallengeSummary;

/**
 * What the invitation list tells ChallengeInvitationListFragment: progress shown or hidden, an
 * error message, and the tapped invitation to open.
 */
public interface ChallengeSubmissionListener {
    void showProgress();

    void hideProgress();

    void openInvitation(ChallengeSummary invitation);

    void showError(String message);
}
