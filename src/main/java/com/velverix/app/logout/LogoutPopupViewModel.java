/*
 * Backs a logout confirmation popup. The constructor reads the stored session token and user id
 * from DbPreferences, with empty text as the default. It marks the user logged in only when both
 * values are non-empty. logout checks that flag and connectivity, then tryLogout repeats the
 * checks, shows loading and calls requestLogout. The request callback hides loading and then
 * either clears the session through LogoutHelper or shows the first API error. dismiss only closes
 * the popup through the listener.
 */
package com.velverix.app.logout;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.BaseObservable;

import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import auth.proxy.AuthenticationApiProxy;
import app.network.calls.DataCallback;
import app.database.DbPreferences;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.LogoutHelper;
import com.velverix.app.R;
import com.velverix.app.views.logout.LogoutPopupView;

import java.util.List;

public final class LogoutPopupViewModel extends BaseObservable {
    public LogoutPopupViewModel(Context context, LogoutPopupView logoutPopupViewModelListener) {
        this.context = context;
        this.listener = logoutPopupViewModelListener;
        this.loggedIn = false;
        this.enabled = true;
        this.sessionToken = DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
        this.userId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
        // For example, a stored token with an empty user id leaves loggedIn false.
        boolean bothPresent = false;
        if (this.sessionToken.length() > 0) {
            if (this.userId.length() > 0) {
                bothPresent = true;
            }
        }
        this.loggedIn = Boolean.valueOf(bothPresent);
    }

    private final Context context;
    private LogoutPopupView listener;

    
    private Boolean loggedIn;

    
    private boolean enabled;

    
    private String sessionToken;

    
    private String userId;

    private void requestLogout() {
        AuthenticationApiProxy.Companion.getInstance().logout(this.context, new DataCallback<ApiError2>() {
            @Override
            public void onSuccess(ApiError2 errorModel) {
                LogoutPopupViewModel.this.listener.hideLoading();
                LogoutHelper.Companion.logout(LogoutPopupViewModel.this.context);
            }

            @Override
            public void onError(List<ApiError> errors) {
                LogoutPopupViewModel.this.listener.hideLoading();
                // A null or empty error list hides the loader but shows no message.
                if (!(errors == null || errors.isEmpty())) {
                    LogoutPopupViewModel.this.listener.showMessage(String.valueOf(errors.get(0).getMessage()));
                }
            }
        });
    }

    
    private final void tryLogout() {
        if (this.sessionToken.length() > 0) {
            if (this.userId.length() > 0) {
                // The context is cast to BaseActivity, so the popup must be built with such an
                // activity or this throws ClassCastException.
                if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
                    // Loading is shown before the request so that both callbacks can hide it.
                    this.listener.showLoading();
                    requestLogout();
                    return;
                }
                String string = this.context.getString(R.string.no_internet_connection);
                ToastUtils.Companion.showShortToast(this.context, string);
            }
        }
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final Context getContext() {
        return this.context;
    }

    public final LogoutPopupView getListener() {
        return this.listener;
    }

    public final void dismiss() {
        this.listener.close();
    }

    public final void logout() {
        // The check short-circuits: with no stored session, connectivity is never checked and
        // nothing happens.
        if (this.loggedIn.booleanValue() && NetworkUtils.Companion.isConnected((Activity) this.context)) {
            tryLogout();
        }
    }

    public final void bindSession(String sessionToken, String userId, boolean loggedIn) {
        AppLogger.Companion.log(String.valueOf(loggedIn));
        setSessionToken(sessionToken);
        notifyPropertyChanged(862);
    }


    public final void setSessionToken(String value) {
        notifyPropertyChanged(862);
    }
}
