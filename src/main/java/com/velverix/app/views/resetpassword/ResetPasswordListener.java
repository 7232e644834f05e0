/*
 * Callbacks a reset-password view implements for errors, loading, success and back navigation.
 */
package com.velverix.app.views.resetpassword;

public interface ResetPasswordListener {
    void showError(String error);
    void showLoading();
    void hideLoading();
    void showSuccess(String email);
    void navigateBack();
}
