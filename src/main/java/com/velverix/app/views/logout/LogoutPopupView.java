/*
 * Callbacks the logout popup logic uses to show feedback and close.
 */
package com.velverix.app.views.logout;

public interface LogoutPopupView {

    void showMessage(String message);
    void showLoading();
    void hideLoading();
    void close();
}
