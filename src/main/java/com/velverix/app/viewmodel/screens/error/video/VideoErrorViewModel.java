/*
 * Backs a two-button video error screen. It exposes ChallengeSettings and maps positive and
 * negative taps to a ProfileSubmitCallbacks listener.
 */
package com.velverix.app.viewmodel.screens.error.video;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.model.challenge.ChallengeSettings;
import com.velverix.app.views.commonscreens.error.video.ProfileSubmitCallbacks;

import kotlin.jvm.internal.Intrinsics;

public final class VideoErrorViewModel extends BaseObservable {
    private final ProfileSubmitCallbacks listener;
    private ChallengeSettings screenModel;

    /**
     * The context is null-checked but not stored. The screen model starts as a new
     * ChallengeSettings.
     */
    public VideoErrorViewModel(Context context, ProfileSubmitCallbacks profileSubmitCallbacks) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.listener = profileSubmitCallbacks;
        this.screenModel = new ChallengeSettings();
    }

    /**
     * Returns the screen model, the same object that setScreenModel replaces.
     */
    public final ChallengeSettings getButtonWithMessage() {
        return this.screenModel;
    }

    /**
     * The positive button calls onConfirm and the negative one onCancel. Both do nothing without
     * a listener.
     */
    public final void onPositiveClick() {
        ProfileSubmitCallbacks profileSubmitCallbacks = this.listener;
        if (profileSubmitCallbacks != null) {
            profileSubmitCallbacks.onConfirm();
        }
    }

    public final void onNegativeClick() {
        ProfileSubmitCallbacks profileSubmitCallbacks = this.listener;
        if (profileSubmitCallbacks != null) {
            profileSubmitCallbacks.onCancel();
        }
    }

    /**
     * Throws on null, then notifies property id 939 so bound views can reread
     * getButtonWithMessage.
     */
    public final void setScreenModel(ChallengeSettings challengeSettings) {
        Intrinsics.checkNotNullParameter(challengeSettings, "screenModel");
        this.screenModel = challengeSettings;
        notifyPropertyChanged(939);
    }
}
