package com.velverix.app.views.athleteandfollowers;

import app.model.user.User;

import java.util.ArrayList;

/**
 * Callbacks from the selected-rivals list. Add and move calls pass the whole list alongside the
 * user.
 */
public interface SelectedAdapterEventListener {
    void onRivalAdded(ArrayList<User> list, User user);

    void onRivalMoved(ArrayList<User> list, User user);

    void onRivalRemoved(User user);

    void onRivalDeselected(User user);
}
