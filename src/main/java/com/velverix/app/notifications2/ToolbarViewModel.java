/*
 * Backs a toolbar's data binding. Click handlers pass straight to the TabEventListener, while
 * checkInternetAndLoad fetches the unread notification count and exposes whether any exist. The
 * fetch runs only for a logged-in session with the network up. When offline, a toast reports no
 * connection instead. The result arrives asynchronously through a DataCallback, which stores the
 * flag and raises a property change so bound views redraw.
 */
package com.velverix.app.notifications2;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.views.toolbar.TabEventListener;

import app.network.calls.DataCallback;
import app.notification.NotificationApiProxy;
import app.network.errors.ApiError;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import java.util.List;

public final class ToolbarViewModel extends BaseObservable {
    private final Context context;
    private final TabEventListener listener;
    /**
     * Boxed and true by default; setNotificationsOn stores whatever it is given, including null,
     * and notifies bound views.
     */
    private Boolean notificationsOn = true;
    private boolean hasNotifications;

    public ToolbarViewModel(Context context, TabEventListener toolbarViewModelListener) {
        this.context = context;
        this.listener = toolbarViewModelListener;
    }

    private final void loadNotificationStatus() {
        NotificationApiProxy.Companion.getInstance().getUnreadCount(context,
                new DataCallback<Integer>() {
                    @Override
                    public void onError(List<ApiError> errors) {
                        // Only the first error is looked at and logged; an error with no message
                        // is dropped silently, and the notification flag keeps its previous value.
                        if ((errors == null ? null : errors.get(0)) != null) {
                            if (!(errors.get(0).getMessage() == null)) {
                                AppLogger.Companion
                                        .log("Notification API failed with error" + errors.get(0).getMessage());
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Integer count) {
                        // A null or zero count clears the flag, so a count of 3 sets it true and 0
                        // sets it false.
                        setHasNotifications(count != null && count.intValue() > 0);
                        // setHasNotifications raises no change event itself, so this call is what
                        // makes bound views pick up the new flag.
                        ToolbarViewModel.this.notifyPropertyChanged(612);
                    }
                });
    }

    public final void checkInternetAndLoad() {
        // A logged-out session does nothing at all, not even the offline toast.
        if (SessionGuard.Companion.isLoggedIn(context)) {
            // The cast requires the constructor's context to be a BaseActivity; any other Context
            // throws ClassCastException here.
            if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
                loadNotificationStatus();
            } else {
                Context context = this.context;
                String message = context.getString(R.string.no_internet_connection);
                ToastUtils.Companion.showShortToast(context, message);
            }
        }
    }

    public final boolean getHasNotifications() {
        return hasNotifications;
    }

    public final void setHasNotifications(boolean hasNotifications) {
        this.hasNotifications = hasNotifications;
    }

    public final void onFaqClick() {
        listener.onLoadMore();
    }

    public final void onToolbarBackClick() {
        listener.onToolbarBackClicked();
    }

    public final void onNotificationIconClick() {
        listener.onNotificationIconClicked();
    }

    public final void onCloseClick() {
        listener.onCloseClicked();
    }

    public final void onRefreshClick() {
        listener.onRefreshClicked();
    }

    public final void onSearchIconClick() {
        listener.onSearchIconClicked();
    }

    public final Boolean getNotificationsOn() {
        return notificationsOn;
    }

    public final void setNotificationsOn(Boolean value) {
        this.notificationsOn = value;
        notifyPropertyChanged(656);
    }
}
