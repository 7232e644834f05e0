package com.velverix.app.views.athleteandfollowers;

import app.model.user.User;

import java.util.ArrayList;

/**
 * Screen contract for showing fetched user profiles or an empty state.
 */
public interface AthleteProfilesView {
    void showMessage(String value);

    void hideLoading();

    void showEmpty();

    void showProfiles(ArrayList<User> value);
}
