package com.velverix.app.athletesearch2;

import app.model.user.User;

import java.util.ArrayList;

/**
 * Callbacks for a tapped profile and for a list of loaded profiles.
 */
public interface ProfileListener {
    void onProfileClick(User profile);

    void onProfilesLoaded(ArrayList<User> profiles);
}
