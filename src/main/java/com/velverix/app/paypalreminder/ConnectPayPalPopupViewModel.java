/*
 * Backs a PayPal-reminder popup. It reads the stored session token and user id when built, keeps
 * an observable email value, and on connect lets the listener close the popup with a result.
 */
package com.velverix.app.paypalreminder;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.views.paypalreminderaccount.PayPalReminderPopupListener;

import app.database.DbPreferences;

import java.util.Objects;

public final class ConnectPayPalPopupViewModel extends BaseObservable {
    private final Context context;
    private PayPalReminderPopupListener listener;
    private String userId;
    private String sessionToken;
    private String userEmail = "";

    public ConnectPayPalPopupViewModel(Context context, PayPalReminderPopupListener connectPayPalPopupViewModelListener) {
        this.context = context;
        this.listener = connectPayPalPopupViewModelListener;
        DbPreferences.Companion db = DbPreferences.Companion;
        // Both reads default to an empty string; the requireNonNull calls below throw if the
        // preferences still return null.
        sessionToken = db.getInstance().getString(context, "SESSION_TOKEN", "");
        userId = db.getInstance().getString(context, "USER_ID", "");

        // The login state is checked here but its result is not used.
        CharSequence charSequence = sessionToken;
        Objects.requireNonNull(sessionToken);
        if (!(charSequence.length() > 0) ? false : true) {
            CharSequence charSequence2 = userId;
            Objects.requireNonNull(userId);
            if (!(charSequence2.length() > 0) ? false : true) {
            }
        }
    }

    public final String getUserEmail() {
        return this.userEmail;
    }

    /**
     * Raises a change event so the bound email field redraws; userEmail starts as an empty string.
     */
    public final void setUserEmail(String value) {
        this.userEmail = value;
        notifyPropertyChanged(862);
    }

    public final void onConnectClick() {
        // Only calls the listener; neither the email nor the stored ids are passed along.
        this.listener.finishWithResult();
    }
}
