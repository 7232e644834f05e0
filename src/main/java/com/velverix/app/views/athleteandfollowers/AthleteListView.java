package com.velverix.app.views.athleteandfollowers;

import java.util.ArrayList;

/**
 * Screen contract for the loading, empty, error and content states.
 */
public interface AthleteListView {
    void showLoading();

    void hideLoading();

    void showMessage(String value);

    void showEmpty();

    void showContent();

    void showUsers(ArrayList<String> value);

    void showError();
}
