/*
 * Backs the screen shown after a user report. It exposes ChallengeSettings and forwards close and
 * block taps to a ReportUserListener.
 */
package com.velverix.app.viewmodel.screens.reportuser;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.model.challenge.ChallengeSettings;
import com.velverix.app.views.commonscreens.success.reportuser.ReportUserListener;

import kotlin.jvm.internal.Intrinsics;

public final class ReportUserViewModel extends BaseObservable {
    private final ReportUserListener listener;
    private ChallengeSettings screenModel;

    /**
     * The context is only null-checked. The listener may be null, which makes both taps do
     * nothing.
     */
    public ReportUserViewModel(Context context, ReportUserListener reportUserListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.listener = reportUserListener;
        this.screenModel = new ChallengeSettings();
    }

    /**
     * Starts as a new ChallengeSettings, and setScreenModel rejects null, so this never returns
     * null.
     */
    public final ChallengeSettings getScreenModel() {
        return this.screenModel;
    }

    /**
     * Close shuts the screen after a successful report and the primary action asks for the block
     * confirmation. Without a listener both do nothing.
     */
    public final void onClose() {
        ReportUserListener reportUserListener = this.listener;
        if (reportUserListener != null) {
            reportUserListener.closeOnSuccess();
        }
    }

    /**
     * Only asks the listener for the block confirmation; nothing is blocked in this class.
     */
    public final void onBlockUserClicked() {
        ReportUserListener reportUserListener = this.listener;
        if (reportUserListener != null) {
            reportUserListener.showBlockConfirmation();
        }
    }

    /**
     * Rejects a null model, swaps it in and notifies bindings of property id 119.
     */
    public final void setScreenModel(ChallengeSettings challengeSettings) {
        Intrinsics.checkNotNullParameter(challengeSettings, "screenModel");
        this.screenModel = challengeSettings;
        notifyPropertyChanged(119);
    }
}
