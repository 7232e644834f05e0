package com.velverix.app.challenge.adapter;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeSummary;

import java.util.ArrayList;

/**
 * Callbacks for challenge details: loading and dialog state, invitation lists, prize changes,
 * errors and messages.
 */
public interface ChallengeDetailsActions {
    void hideDialog();

    void hideLoading();

    /**
     * The user judges no active or past challenge. Screens without a judge section ignore it.
     */
    default void onNoJudgeChallenges() {
    }

    /** The challenge list (sponsored or past challenges) has no items. */
    void onChallengeListEmpty();

    void onInvitationClicked(ChallengeSummary challengeSummary);

    void onPageLoaded();

    /** A challenge card was tapped. */
    void onChallengeClicked(Challenge challenge);

    /** A challenge was picked to post the video to (ChallengeViewModel: a virtual one). */
    void onChallengePicked(Challenge challenge);

    /** A face-to-face challenge was picked, but the video's location is not known to match it. */
    void onLocationNotMatched(Challenge challenge);

    /** A face-to-face challenge was picked and the video was shot at its location. */
    void onLocationMatched(Challenge challenge);

    void refresh();

    void showEmptyState();

    void showError(String message);

    void showInvitations(ArrayList<ChallengeSummary> invitations);

    void showLoading();

    /** Opens a web page (the become-sponsor page); pageKey is Constants.learnMoreKey. */
    void openLearnMorePage(String pageKey, String url);

    void showJudgeInvitations(ArrayList<ChallengeSummary> invitations);
}
