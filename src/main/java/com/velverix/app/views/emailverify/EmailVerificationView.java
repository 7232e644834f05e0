package com.velverix.app.views.emailverify;

/**
 * States of the email verification screen: show the email, show success or an error, or close.
 */
public interface EmailVerificationView {

    public void showEmail(String message);

    public void showSuccess();


    void showError();

    public void close();
}
