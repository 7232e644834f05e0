package com.velverix.app.views.athleteandfollowers;

import app.model.user.User;

import java.util.ArrayList;

/**
 * Callbacks from the follower, rival and selected lists. The toggle calls pass the whole list
 * alongside the toggled user.
 */
public interface SelectedAdapterEventListener {
    void onFollowerToggled(ArrayList<User> followers, User user);

    void onRivalToggled(ArrayList<User> rivals, User user);

    void onRivalRemoved(User user);

    void onRivalDeselected(User user);
}
