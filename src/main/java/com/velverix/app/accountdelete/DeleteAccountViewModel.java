/*
 * Backs the account-deletion popup: the constructor reads the stored session token and user id to
 * decide whether a session exists, and confirmDelete checks that flag and connectivity before
 * asking the profile API to delete the account. Results go back through the DeleteAccountView
 * listener. The view sees showProgress, then hideProgress, then either showError or
 * onAccountDeleted. On success the analytics tracker records the deletion, identifies the user and
 * is reset, in that order, before the view is told the account is gone.
 */
package com.velverix.app.accountdelete;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.BaseObservable;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.analytics.events.SportLabels;
import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.network.calls.DataCallback;
import profile.proxy.ProfileApiProxy;
import app.network.errors.ApiError;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import com.velverix.app.R;
import com.velverix.app.views.deleteaccount.DeleteAccountView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountViewModel extends BaseObservable {
    /**
     * Must be an Activity for the connectivity check in confirmDelete; it is also used for
     * preferences, the database, analytics and strings.
     */
    private final Context context;
    private String sessionToken;
    private String userId;
    /**
     * Boxed flag fixed in the constructor to hasSession, so it is never null when confirmDelete
     * unboxes it.
     */
    private Boolean loggedIn;
    private boolean ready;
    private DeleteAccountView deletePopupListener;

    public DeleteAccountViewModel(Context context, DeleteAccountView deletePopupViewModelListener) {
        super();
        this.context = context;
        this.deletePopupListener = deletePopupViewModelListener;
        this.loggedIn = false;
        boolean hasSession = true;
        this.ready = true;
        // The third argument is the default, and an empty result counts as no session in the check
        // below.
        this.sessionToken = DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
        this.userId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
        // Logged in only when both a session token and a user id are stored.
        CharSequence token = this.sessionToken;
        // A null stored value throws here and fails construction rather than reading as logged
        // out.
        Intrinsics.checkNotNull(token);
        if (token.length() > 0) {
            CharSequence id = this.userId;
            Intrinsics.checkNotNull(id);
            if (id.length() == 0) {
                hasSession = false;
            }
        } else {
            hasSession = false;
        }
        this.loggedIn = hasSession;
    }

    private final void deleteAccount() {
        // Both callbacks call hideProgress first, which undoes the showProgress that confirmDelete
        // issued just before this request.
        ProfileApiProxy.Companion.getInstance().deleteAccount(this.context, new DataCallback<ApiError>() {
            @Override
            public void onError(List<ApiError> errors) {
                DeleteAccountViewModel.this.getListener().hideProgress();
                // A null or empty error list only hides progress. Otherwise only the first message
                // is shown, and String.valueOf turns a null message into the text "null".
                if (errors != null && !errors.isEmpty()) {
                    DeleteAccountViewModel.this.getListener().showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(ApiError response) {
                DeleteAccountViewModel.this.getListener().hideProgress();
                // The current user must still be readable from UsersDatabase here, with a non-null
                // id. A user without a top sport yet is tracked as sport 0, as the profile does.
                MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
                Intrinsics.checkNotNull(tracker);
                Context context = DeleteAccountViewModel.this.getContext();
                UsersDatabase database = UsersDatabase.getInstance(DeleteAccountViewModel.this.getContext());
                Intrinsics.checkNotNull(database);
                String id = database.getUser().getId();
                Intrinsics.checkNotNull(id);
                UsersDatabase sportDatabase = UsersDatabase.getInstance(DeleteAccountViewModel.this.getContext());
                Intrinsics.checkNotNull(sportDatabase);
                String sport = sportDatabase.getUser().getSportId();
                tracker.trackForUser(context, "Account Deleted", AnalyticsPayloads.Companion.build(id, SportLabels.Companion.sportLabel(sport == null ? 0 : Integer.parseInt(sport))));
                MixpanelTracker identifyTracker = MixpanelTracker.Companion.getInstance();
                Intrinsics.checkNotNull(identifyTracker);
                Context identifyContext = DeleteAccountViewModel.this.getContext();
                // The user is read from UsersDatabase again for identify, so the stored user and
                // its id must still be present after the deletion event is tracked.
                UsersDatabase identifyDatabase = UsersDatabase.getInstance(DeleteAccountViewModel.this.getContext());
                Intrinsics.checkNotNull(identifyDatabase);
                String identifyId = identifyDatabase.getUser().getId();
                Intrinsics.checkNotNull(identifyId);
                identifyTracker.identify(identifyContext, identifyId);
                MixpanelTracker resetTracker = MixpanelTracker.Companion.getInstance();
                Intrinsics.checkNotNull(resetTracker);
                resetTracker.reset(DeleteAccountViewModel.this.getContext());
                // Runs only after every analytics call returns; a null id failing checkNotNull
                // above stops the view from hearing of the deletion.
                DeleteAccountViewModel.this.getListener().onAccountDeleted();
            }
        });
    }

    public final boolean getReady() {
        return this.ready;
    }

    public final Context getContext() {
        return this.context;
    }

    public final DeleteAccountView getListener() {
        return this.deletePopupListener;
    }

    /**
     * Only asks the view to close; no request is sent.
     */
    public final void cancel() {
        this.deletePopupListener.closeScreen();
    }

    public final void confirmDelete() {
        Boolean loggedIn = this.loggedIn;
        Intrinsics.checkNotNull(loggedIn);
        // The cast is evaluated only when loggedIn is true, because && short-circuits, and it
        // throws ClassCastException if the context is not an Activity.
        if (loggedIn && NetworkUtils.Companion.isConnected((Activity) this.context)) {
            this.deletePopupListener.showProgress();
            deleteAccount();
        } else {
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, message);
        }
    }

    /**
     * Logs the valid flag and requires a non-null key. It then notifies observers of binding id
     * 862 through onValueChanged and again directly.
     */
    public final void onAccountUpdated(String key, String value, boolean valid) {
        AppLogger.Companion.log(String.valueOf(valid));
        Intrinsics.checkNotNull(key);
        this.onValueChanged(key);
        this.notifyPropertyChanged(862);
    }

    public final void onValueChanged(String value) {
        this.notifyPropertyChanged(862);
    }
}
