package com.velverix.app.views.athleteandfollowers;

import java.util.ArrayList;

/**
 * What AthleteFollowersViewModel asks AthleteFragment to do: progress, messages, the follower and
 * rival searches, the invite-sent screen and handing on the chosen users.
 */
public interface AthleteListView {
    void showInviteSent();

    void openRivalSearch();

    void showMessage(String value);

    void hideProgress();

    void showProgress();

    void showUsers(ArrayList<String> value);

    void openFollowerSearch();
}
