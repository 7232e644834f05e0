package com.velverix.app.views.athleteandfollowers;

import app.model.user.User;

import java.util.ArrayList;

/**
 * Receives the list of selected profiles to display.
 */
public interface SelectedProfilesView {
    void showSelectedProfiles(ArrayList<User> profiles);
}
