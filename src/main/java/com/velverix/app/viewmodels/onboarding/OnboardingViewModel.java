/*
 * Forwards the onboarding screen's two button taps to the OnBoardingView listener: skip opens home
 * and continue opens sign-up. If the listener is null, both taps do nothing.
 */
package com.velverix.app.viewmodels.onboarding;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.views.onboarding.OnBoardingView;

public final class OnboardingViewModel extends BaseObservable {
    private final Context appContext;
    private final OnBoardingView listener;

    /**
     * The context must be a BaseActivity, or the cast in this constructor throws
     * ClassCastException.
     */
    public OnboardingViewModel(final @NonNull Context context, final OnBoardingView listener) {
        super();
        appContext = context;
        this.listener = listener;
        BaseActivity baseActivity = (BaseActivity) context;
    }

    public final void onSkipClicked() {
        if (listener != null) {
            listener.openHome();
        }
    }

    public final void onContinueClicked() {
        if (listener != null) {
            listener.openSignUp();
        }
    }
}
