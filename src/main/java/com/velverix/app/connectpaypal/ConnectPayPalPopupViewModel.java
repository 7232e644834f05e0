/*
 * Backs a popup that offers to link a PayPal account. The constructor reads the session token,
 * user id and email from DbPreferences and decides once whether connecting is allowed.
 * onConnectClick passes the email and user id to the listener's openPayPal only when that flag
 * holds and the network is up; otherwise it shows a toast. onDismissClick asks the listener to
 * close.
 */
package com.velverix.app.connectpaypal;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.R;
import com.velverix.app.views.eligibleprizemoney.EligibilityPrizeMoneyView;

import app.database.DbPreferences;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectPayPalPopupViewModel extends BaseObservable {
    private Boolean canConnect;
    private final Context context;
    private String email;
    private EligibilityPrizeMoneyView listener;
    private String sessionToken;
    private String userId;

    public ConnectPayPalPopupViewModel(Context context, EligibilityPrizeMoneyView connectPayPalPopupViewModelListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(connectPayPalPopupViewModelListener, "connectPayPalPopupViewModelListener");
        this.context = context;
        this.listener = connectPayPalPopupViewModelListener;
        this.canConnect = false;
        this.email = "";
        // Both values are read with an empty-string default; the checkNotNull calls below throw if
        // a null comes back instead.
        this.sessionToken = DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
        this.userId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
        setEmail(DbPreferences.Companion.getInstance().getString(context, "USER_EMAIL", ""));
        String token = this.sessionToken;
        Intrinsics.checkNotNull(token);
        // canConnect is true only when both the session token and the user id are non-empty; a
        // stored token with an empty user id gives false. It is computed once here, so signing in
        // later does not change it for this instance.
        boolean allowed = true;
        if (!(token.length() > 0)) {
            allowed = false;
        } else {
            String storedUserId = this.userId;
            Intrinsics.checkNotNull(storedUserId);
            if (!(storedUserId.length() > 0)) {
                allowed = false;
            }
        }
        this.canConnect = Boolean.valueOf(allowed);
    }

    public final void onDismissClick() {
        this.listener.close();
    }

    public final void onConnectClick() {
        Boolean bool = this.canConnect;
        Intrinsics.checkNotNull(bool);
        // The context is cast to Activity for the connectivity check, so it must be an Activity or
        // a ClassCastException is thrown; because of the short-circuit, the check is skipped when
        // canConnect is false.
        if (bool.booleanValue() && NetworkUtils.Companion.isConnected((Activity) this.context)) {
            this.listener.openPayPal(this.email, this.userId);
            return;
        }
        // A missing session asks to sign in; otherwise the connection is what failed.
        Context context = this.context;
        String string = context.getString(bool.booleanValue() ? R.string.no_internet_connection : R.string.login_to_your_account_label);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
        ToastUtils.Companion.showShortToast(context, string);
    }

    public final void setEmail(String email) {
        this.email = email;
        // Raises a data-binding change notification so bound views reread the value; the
        // constructor uses this to publish the stored email.
        notifyPropertyChanged(862);
    }
}
