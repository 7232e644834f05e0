package com.velverix.app.views.athleteandfollowers;

import app.model.user.User;

import java.util.ArrayList;

/**
 * What SearchAthleteViewModel tells its screen: messages, loading shown or hidden, and the chosen
 * profiles to return.
 */
public interface AthleteProfilesView {
    void showMessage(String value);

    void hideLoading();

    void showLoading();

    void finishWithSelection(ArrayList<User> selected);
}
