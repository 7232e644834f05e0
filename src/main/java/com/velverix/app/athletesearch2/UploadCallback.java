package com.velverix.app.athletesearch2;

import app.model.user.User;

/**
 * Hooks for showing loading state, errors and the finished profile.
 */
public interface UploadCallback {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void onProfileReady(User profile);

}
