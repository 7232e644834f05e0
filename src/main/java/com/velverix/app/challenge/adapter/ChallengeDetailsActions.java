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

    void onInviteClicked();

    void onInvitationClicked(ChallengeSummary challengeSummary);

    void onPageLoaded();

    void onPrizeRemoved(Challenge challenge);

    void onPrizeSelected(Challenge challenge);

    void onPrizeShared(Challenge challenge);

    void onPrizeUpdated(Challenge challenge);

    void refresh();

    void showEmptyState();

    void showError(String message);

    void showInvitations(ArrayList<ChallengeSummary> invitations);

    void showLoading();

    void showMessage(String title, String message);

    void updateInvitations(ArrayList<ChallengeSummary> invitations);
}
