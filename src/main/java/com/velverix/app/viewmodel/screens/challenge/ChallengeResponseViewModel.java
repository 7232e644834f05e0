/*
 * Backs a challenge-response confirmation screen. It holds ChallengeSettings for display and a
 * response id taken from a challenge's location name. It also forwards cancel and confirm taps to
 * a listener. Each setter notifies its own binding property id.
 */
package com.velverix.app.viewmodel.screens.challenge;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.challenge.model.Challenge;
import app.challenge.model.LocationInfo;
import com.velverix.app.model.challenge.ChallengeSettings;
import com.velverix.app.views.commonscreens.error.video.ChallengeSubmitCallbacks;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeResponseViewModel extends BaseObservable {
    private final ChallengeSubmitCallbacks listener;
    private ChallengeSettings screenModel;
    /**
     * Null until updateChallengeResponse runs.
     */
    private String responseId;

    /**
     * The context is only null-checked and is not stored. The listener may be null.
     */
    public ChallengeResponseViewModel(Context context, ChallengeSubmitCallbacks challengeSubmitCallbacks) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.listener = challengeSubmitCallbacks;
        this.screenModel = new ChallengeSettings();
    }

    public final String getResponseId() {
        return this.responseId;
    }

    public final ChallengeSettings getScreenModel() {
        return this.screenModel;
    }

    /**
     * The cancel button's click calls onCancel and the confirm button's click calls onConfirm.
     * Without a listener both do nothing.
     */
    public final void onCancelClicked() {
        ChallengeSubmitCallbacks challengeSubmitCallbacks = this.listener;
        if (challengeSubmitCallbacks != null) {
            challengeSubmitCallbacks.onCancel();
        }
    }

    public final void onConfirmClicked() {
        ChallengeSubmitCallbacks challengeSubmitCallbacks = this.listener;
        if (challengeSubmitCallbacks != null) {
            challengeSubmitCallbacks.onConfirm();
        }
    }

    /**
     * A null model throws. Otherwise the model is replaced and property id 939 is notified.
     */
    public final void setScreenModel(ChallengeSettings challengeSettings) {
        Intrinsics.checkNotNullParameter(challengeSettings, "screenModel");
        this.screenModel = challengeSettings;
        notifyPropertyChanged(939);
    }

    /**
     * Stores the location name as the response id and notifies property id 351. A challenge
     * without a location throws NullPointerException, while a null name is stored as it is.
     */
    public final void updateChallengeResponse(Challenge challenge) {
        Intrinsics.checkNotNullParameter(challenge, "challengeResponseModel");
        LocationInfo location = challenge.getLocation();
        Intrinsics.checkNotNull(location);
        this.responseId = location.getLocationName();
        notifyPropertyChanged(351);
    }
}
