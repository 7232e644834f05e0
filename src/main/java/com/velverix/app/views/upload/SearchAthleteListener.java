/*
 * Callbacks for athlete search; SearchAthleteAdapter calls onAthleteSelected after flipping the
 * chosen user's followed flag.
 */
package com.velverix.app.views.upload;

import app.model.user.User;

import java.util.ArrayList;

public interface SearchAthleteListener {

    void returnSelectedAthletes(ArrayList<String> selectedIds);

    void onAthleteSelected(User user);

    void showError(String error);

    void hideProgress();

    void showProgress();
}
