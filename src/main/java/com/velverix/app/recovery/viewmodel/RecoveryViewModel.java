/*
 * Backs the account-recovery screen. It holds an observable message and forwards login and back
 * navigation to a RecoveryViewListener.
 */
package com.velverix.app.recovery.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.views.recovery.RecoveryViewListener;

public final class RecoveryViewModel extends BaseObservable {
    /**
     * May be null. Both forwarding methods check it before each call.
     */
    private final RecoveryViewListener listener;
    private String message;

    public RecoveryViewModel(Context context, RecoveryViewListener recoveryViewListener) {
        this.listener = recoveryViewListener;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * openLogin and navigateBack forward to the listener's methods of the same names. Without
     * a listener, both do nothing.
     */
    public final void openLogin() {
        RecoveryViewListener recoveryViewListener = this.listener;
        if (recoveryViewListener != null) {
            recoveryViewListener.openLogin();
        }
    }

    public final void navigateBack() {
        RecoveryViewListener recoveryViewListener = this.listener;
        if (recoveryViewListener != null) {
            recoveryViewListener.navigateBack();
        }
    }

    /**
     * Notifies the message property so any bound text view shows the new value.
     */
    public final void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(177);
    }
}
