package com.velverix.app.views.login;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import app.model.response.LoginResponse;
import app.model.response.UserProfile;

/**
 * Contract between the login logic and its screen. The Apple sign-in page, activity results and
 * Google sign-in outcomes come back through these callbacks.
 */
public interface LoginView {

    void showMessage(String message);
    void showLoading();
    void hideLoading();
    void openAppleSignIn(String appleUrl);
    void onPasswordVisibilityChanged(boolean visible);
    void handleResult(Intent data, int resultCode, int requestCode);
    void openHome();
    void openSignUpOrGoBack(Context activityContext);
    void openResetPassword();
    void onFirstLogin(LoginResponse response);
    void saveUser(LoginResponse response);
    void showEmailVerification();
    void onAccountInactive();
    /**
     * The failure flag is delivered together with whatever account was obtained.
     */
    void onGoogleAccount(boolean isErrorOccurred, GoogleSignInAccount googleSignInAccount);
    void requestMissingDetails(GoogleSignInAccount googleSignInAccount);
    void openProfileSetup(UserProfile userProfile);
    void launchGoogleSignIn();
}
