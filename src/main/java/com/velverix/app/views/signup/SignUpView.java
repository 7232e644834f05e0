package com.velverix.app.views.signup;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import app.model.response.LoginResponse;
import app.model.response.UserProfile;

/**
 * Screen operations for the sign-up flow. String and LoginResponse arguments must not be null.
 */
public interface SignUpView {
    /** Shows the progress spinner. */
    void showLoading();

    /** Hides the progress spinner. */
    void hideLoading();

    /** Opens the privacy-policy page. */
    void showPrivacyPolicy();

    void showEmailVerification();

    void openLogin();

    void onLoggedIn(@NonNull LoginResponse dataItem);

    void showError(@NonNull String message);

    /** Opens the terms-of-service page. */
    void showTermsOfService();

    void launchGoogleSignIn();

    void onTermsSwitchClicked();

    void openAppleSignIn(@NonNull String appleUrl);

    void setPasswordVisible(boolean visible);

    /**
     * The parameter order is data, resultCode, requestCode, as the view model passes them.
     */
    void handleFacebookResult(@NonNull Intent data, int resultCode, int requestCode);

    void openHome();

    void openSignIn();

    void openOnboarding();

    void openProfileSetup(@NonNull LoginResponse dataItem);

    void onGoogleSignInFinished(boolean signedIn, GoogleSignInAccount account);

    void requestMissingDetails(GoogleSignInAccount account);

    void openProfileSetupForUser(UserProfile userProfile);
}
