/*
 * Holds a ChallengeMeta for a retry video error screen and turns the single button tap into
 * onRetry on the listener.
 */
package com.velverix.app.viewmodel.screens.error.video;

import androidx.databinding.BaseObservable;

import com.velverix.app.model.action.ActionModel;
import com.velverix.app.model.challenge.ChallengeMeta;
import com.velverix.app.views.commonscreens.error.video.RetryCallbacks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error screen with a single button. The button is the only action and it calls onRetry.
 */
public final class VideoErrorRetryViewModel extends BaseObservable {
    private final RetryCallbacks listener;
    private ChallengeMeta screenModel;

    public VideoErrorRetryViewModel(RetryCallbacks retryCallbacks) {
        this.listener = retryCallbacks;
        this.screenModel = new ChallengeMeta();
    }

    public final ChallengeMeta getScreenModel() {
        return this.screenModel;
    }

    /**
     * Builds a new ActionModel from the current screen model on each call, so it follows the
     * latest setScreenModel value.
     */
    public final ActionModel getActionModel() {
        return new ActionModel(this.screenModel);
    }

    /**
     * Does nothing when no listener was given.
     */
    public final void onActionClick() {
        RetryCallbacks retryCallbacks = this.listener;
        if (retryCallbacks != null) {
            retryCallbacks.onRetry();
        }
    }

    /**
     * Null is rejected, and bindings for property id 939 are notified after the model is swapped.
     */
    public final void setScreenModel(ChallengeMeta challengeMeta) {
        Intrinsics.checkNotNullParameter(challengeMeta, "screenModel");
        this.screenModel = challengeMeta;
        notifyPropertyChanged(939);
    }
}
