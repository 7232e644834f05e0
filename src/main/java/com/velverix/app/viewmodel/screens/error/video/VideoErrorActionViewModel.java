package com.velverix.app.viewmodel.screens.error.video;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.model.challenge.ChallengeSettings;
import com.velverix.app.views.commonscreens.error.video.UploadCallbacks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error screen model with the same confirm/cancel mapping as the other video error screens, but
 * driving UploadCallbacks.
 */
public final class VideoErrorActionViewModel extends BaseObservable {
    private final UploadCallbacks listener;
    private ChallengeSettings screenModel;

    public VideoErrorActionViewModel(Context context, UploadCallbacks uploadCallbacks) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.listener = uploadCallbacks;
        this.screenModel = new ChallengeSettings();
    }

    public final ChallengeSettings getScreenModel() {
        return this.screenModel;
    }

    /**
     * onConfirmClicked calls onConfirm and onCancelClicked calls onCancel. Both are no-ops when
     * the listener is null.
     */
    public final void onConfirmClicked() {
        UploadCallbacks uploadCallbacks = this.listener;
        if (uploadCallbacks != null) {
            uploadCallbacks.onConfirm();
        }
    }

    public final void onCancelClicked() {
        UploadCallbacks uploadCallbacks = this.listener;
        if (uploadCallbacks != null) {
            uploadCallbacks.onCancel();
        }
    }

    /**
     * Null throws. Bindings on this id refresh after the field changes.
     */
    public final void setScreenModel(ChallengeSettings challengeSettings) {
        Intrinsics.checkNotNullParameter(challengeSettings, "screenModel");
        this.screenModel = challengeSettings;
        notifyPropertyChanged(939);
    }
}
