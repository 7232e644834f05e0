package com.velverix.app.athletesearch2;

import app.model.user.User;

/**
 * Hooks for showing loading state and errors, and for returning the tapped athlete.
 */
public interface UploadCallback {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void returnSelectedAthlete(User athlete);

}
