/*
 * Backs a join-success screen: it exposes whether to show a badge and forwards the done action to
 * its listener.
 */
package com.velverix.app.viewmodel.challenge;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.views.joinchallengesucess.JoinChallengeSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class JoinChallengeSuccessViewModel extends BaseObservable {
    private boolean showBadge;
    private final JoinChallengeSuccessListener listener;

    public JoinChallengeSuccessViewModel(Context context, boolean showBadge, JoinChallengeSuccessListener joinChallengeSuccessListener) {
        // The context must be non-null but is not kept.
        Intrinsics.checkNotNullParameter(context, "context");
        listener = joinChallengeSuccessListener;
        this.showBadge = showBadge;
    }

    public final boolean isShowBadge() {
        return showBadge;
    }

    public final void onDoneClicked() {
        JoinChallengeSuccessListener joinChallengeSuccessListener = listener;
        // A null listener is allowed, and the done action then does nothing.
        if (joinChallengeSuccessListener != null) {
            joinChallengeSuccessListener.finishWithResult();
        }
    }
}
