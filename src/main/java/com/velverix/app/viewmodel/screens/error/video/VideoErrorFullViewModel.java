/*
 * Holds the ChallengeSettings for a video error screen with three choices and forwards each choice
 * to a ChoiceCallbacks listener.
 */
package com.velverix.app.viewmodel.screens.error.video;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.model.challenge.ChallengeSettings;
import com.velverix.app.views.commonscreens.error.video.ChoiceCallbacks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Three-choice error screen: confirm, continue and cancel.
 */
public final class VideoErrorFullViewModel extends BaseObservable {
    /**
     * May be null. Confirm and cancel check for that, continue does not.
     */
    private final ChoiceCallbacks listener;
    private ChallengeSettings screenModel;

    /**
     * The context is only checked for null and is not kept. The listener may be null.
     */
    public VideoErrorFullViewModel(Context context, ChoiceCallbacks choiceCallbacks) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.listener = choiceCallbacks;
        this.screenModel = new ChallengeSettings();
    }

    public final ChallengeSettings getScreenModel() {
        return this.screenModel;
    }

    /**
     * onConfirmClicked calls onConfirm and onCancelClicked calls onCancel. Both are skipped when
     * the listener is null.
     */
    public final void onConfirmClicked() {
        ChoiceCallbacks choiceCallbacks = this.listener;
        if (choiceCallbacks != null) {
            choiceCallbacks.onConfirm();
        }
    }

    /**
     * Continue maps to onSkip and, unlike confirm and cancel, requires a listener. With none it
     * throws NullPointerException instead of doing nothing.
     */
    public final void onContinue() {
        ChoiceCallbacks choiceCallbacks = this.listener;
        Intrinsics.checkNotNull(choiceCallbacks);
        choiceCallbacks.onSkip();
    }

    public final void onCancelClicked() {
        ChoiceCallbacks choiceCallbacks = this.listener;
        if (choiceCallbacks != null) {
            choiceCallbacks.onCancel();
        }
    }

    /**
     * Rejects a null model, replaces the current one and notifies property id 939.
     */
    public final void setScreenModel(ChallengeSettings challengeSettings) {
        Intrinsics.checkNotNullParameter(challengeSettings, "model");
        this.screenModel = challengeSettings;
        notifyPropertyChanged(939);
    }
}
