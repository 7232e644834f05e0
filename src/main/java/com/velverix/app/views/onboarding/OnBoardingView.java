/*
 * Two navigation callbacks for onboarding: to sign-up or to home.
 */
package com.velverix.app.views.onboarding;

public interface OnBoardingView {
    void openSignUp();

    void openHome();
}
