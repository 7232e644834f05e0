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
    void showLoading();

    void hideLoading();

    void onSignUpComplete();

    void showTermsDialog();

    void showOrderDetails(@NonNull LoginResponse dataItem);

    void showMessage(@NonNull String title);

    void showRetry();

    void dismiss2();

    void close();

    void hideKeyboard2();

    void showErrorMessage(@NonNull String title);

    void setLoading(boolean loading);

    /**
     * The parameter order is data, requestCode, resultCode, which differs from onActivityResult's
     * order.
     */
    void forwardActivityResult(@NonNull Intent data, int requestCode, int resultCode);

    void navigateToHome();

    void showSponsorInfo(@NonNull LoginResponse dataItem);

    void onGoogleSignInResult(boolean signedIn, GoogleSignInAccount account);

    void onGoogleAccountSelected(GoogleSignInAccount account);

    void showSponsorOrder(UserProfile userProfile);
}
