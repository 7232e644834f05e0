package com.velverix.app.views.athleteandfollowers;

import app.model.user.User;

import java.util.ArrayList;

/**
 * Told the whole list after a row's selection flag has been toggled.
 */
public interface SelectedProfilesView {
    void onSelectionChanged(ArrayList<User> profiles);
}
