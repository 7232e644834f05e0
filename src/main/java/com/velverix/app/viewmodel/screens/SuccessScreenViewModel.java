/*
 * Holds the ChallengeState shown on a success screen and forwards its close and continue taps to a
 * listener.
 */
package com.velverix.app.viewmodel.screens;

import androidx.databinding.BaseObservable;

import com.velverix.app.model.challenge.ChallengeState;
import com.velverix.app.views.commonscreens.success.SuccessScreenListener;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessScreenViewModel extends BaseObservable {
    private final SuccessScreenListener listener;
    private ChallengeState screenModel;

    /**
     * The listener may be null, and then taps are ignored. The model starts as a new
     * ChallengeState and setScreenModel rejects null, so getScreenModel never returns null.
     */
    public SuccessScreenViewModel(SuccessScreenListener successScreenListener) {
        this.listener = successScreenListener;
        this.screenModel = new ChallengeState();
    }

    public final ChallengeState getScreenModel() {
        return this.screenModel;
    }

    /**
     * The close icon dismisses the screen. With no listener the tap is ignored.
     */
    public final void onCloseClicked() {
        SuccessScreenListener successScreenListener = this.listener;
        if (successScreenListener != null) {
            successScreenListener.onDismiss();
        }
    }

    /**
     * Continue goes to onContinue and, like close, is skipped without a listener.
     */
    public final void onContinueClicked() {
        SuccessScreenListener successScreenListener = this.listener;
        if (successScreenListener != null) {
            successScreenListener.onContinue();
        }
    }

    /**
     * Rejects null, then notifies bindings of property id 119 so views can reread the model.
     */
    public final void setScreenModel(ChallengeState challengeState) {
        Intrinsics.checkNotNullParameter(challengeState, "screenModel");
        this.screenModel = challengeState;
        notifyPropertyChanged(119);
    }
}
