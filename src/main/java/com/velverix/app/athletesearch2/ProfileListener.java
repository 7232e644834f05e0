package com.velverix.app.athletesearch2;

import app.model.user.User;

import java.util.ArrayList;

/**
 * Callbacks for a tapped profile and for the list of athletes after a row's selection changed.
 */
public interface ProfileListener {
    void onProfileClick(User profile);

    void onSelectionChanged(ArrayList<User> athletes);
}
