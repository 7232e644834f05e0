package com.velverix.app.views.athleteandfollowers;

import java.util.ArrayList;

/**
 * What AthleteFollowersViewModel asks AthleteFragment to do: progress, messages, the follower and
 * rival searches, the invite-sent screen and the review-challenge screen.
 */
public interface AthleteListView {
    void showInviteSent();

    void openRivalSearch();

    void showMessage(String value);

    void hideProgress();

    void showProgress();

    void openReviewChallenge(ArrayList<String> selectedIds);

    void openFollowerSearch();
}
