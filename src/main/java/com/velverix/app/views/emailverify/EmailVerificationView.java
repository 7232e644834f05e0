package com.velverix.app.views.emailverify;

/**
 * What EmailVerifyViewModel asks its screen to do: toast a message, show or hide progress, or
 * close and open the login screen.
 */
public interface EmailVerificationView {

    public void showToast(String message);

    public void hideProgress();


    void showProgress();

    public void close();
}
