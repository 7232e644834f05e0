/*
 * Backs an email-change form through data binding. Text-change handlers store the new email, the
 * re-entered email and the password, and they recompute whether submit is enabled. On save, a
 * logged-in and connected user's input goes through validateInput, which reports the first problem
 * to the EmailPopupView listener and clears loading. A request is sent only when loading is still
 * set. In sponsorship mode, set by initFromArguments or setPayEmail, a PayPalEmailRequest goes
 * through updatePayPalEmail; otherwise an EmailUpdateRequest goes through updateEmail. On success,
 * both paths hand the new email back to the listener through finishUpdate.
 */
package com.velverix.app.editemail;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import profile.proxy.ProfileApiProxy;
import app.account.request.EmailUpdateRequest;
import app.account.request.PayPalEmailRequest;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import app.database.DbPreferences;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;
import app.base.utils.validation.Validators;
import com.velverix.app.R;
import com.velverix.app.views.edituseremail.EmailPopupView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class EditEmailViewModel extends BaseObservable {

    private boolean isSponsorship;
    private boolean passwordEntered;
    private boolean submitEnabled;
    /**
     * validateInput sets this flag, and onSaveClicked reads it right after to decide whether to
     * submit.
     */
    private boolean loading;
    private final Context context;
    private EmailPopupView listener;
    /**
     * Filled only by initFromArguments and passed on to onEmailUpdated. It may hold null.
     */
    private String argumentUserId;
    private Boolean loggedIn;
    private String oldEmail;
    private String newEmail;
    private String reEnteredEmail;
    /**
     * Read once from USER_EMAIL in the constructor. It is used only as the second value of the
     * PayPal request.
     */
    private String userEmail;
    private String password;
    private boolean passwordVisible;
    private String sessionToken;
    private String userId;

    public EditEmailViewModel(@NonNull Context context, @NonNull EmailPopupView emailPopupViewModelListener) {
        this.context = context;
        this.listener = emailPopupViewModelListener;
        this.argumentUserId = "";
        this.loggedIn = Boolean.FALSE;
        this.oldEmail = "";
        this.newEmail = "";
        this.reEnteredEmail = "";
        this.userEmail = "";
        this.password = "";
        this.passwordVisible = true;
        // The stored values are read once, so later changes in storage are not seen by this
        // instance.
        this.sessionToken = DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
        this.userId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
        this.setUserEmail(DbPreferences.Companion.getInstance().getString(context, "USER_EMAIL", ""));
        // Logged in only when both a session token and a user id are stored
        boolean hasSession = true;
        String token = this.sessionToken;
        // If getString returned null, checkNotNull would throw here rather than treat the user as
        // logged out.
        Intrinsics.checkNotNull(token);
        // For example, a token of "t1" with an id of "" gives false, and two non-empty values give
        // true.
        if (token.length() > 0) {
            String id = this.userId;
            Intrinsics.checkNotNull(id);
            if (id.length() == 0) {
                hasSession = false;
            }
        } else {
            hasSession = false;
        }

        this.loggedIn = hasSession;
    }

    public final boolean isFormValid() {
        return this.submitEnabled;
    }

    @NonNull
    public final Context getContext() {
        return this.context;
    }

    @NonNull
    public final EmailPopupView getListener() {
        return this.listener;
    }

    public final boolean isPasswordVisible() {
        return this.passwordVisible;
    }

    public final boolean isPasswordToggleVisible() {
        return this.passwordEntered;
    }

    public final boolean isPayEmail() {
        return this.isSponsorship;
    }

    public final String getEmail() {
        return this.oldEmail;
    }

    /**
     * Closes the screen through the listener without validating or saving anything.
     */
    public final void onCancelClicked() {
        this.listener.closeScreen();
    }

    /**
     * Each change recomputes the submit state, so the enabled flag follows what is typed.
     */
    public final void onEmailChanged(@NonNull CharSequence emailUpdate) {
        this.setNewEmail(emailUpdate.toString());
        this.notifyPropertyChanged(874);
        this.updateSubmitState();
    }

    /**
     * passwordVisible starts true, so the first toggle passes false to setPasswordMasked and the
     * second passes true again.
     */
    public final void togglePasswordVisibility() {
        this.passwordVisible = !this.passwordVisible;
        this.listener.setPasswordMasked(this.passwordVisible);
        this.notifyPropertyChanged(267);
    }

    private final void updateSubmitState() {
        byte enabled;
        if (this.newEmail.length() > 0 && this.reEnteredEmail.length() > 0 && this.password.length() > 0) {
            enabled = 1;
        } else {
            enabled = 0;
        }

        this.setSubmitEnabled(enabled != 0);
        this.notifyPropertyChanged(56);
    }

    public final void onPasswordChanged(@NonNull CharSequence changePass) {
        this.password = changePass.toString();
        this.notifyPropertyChanged(855);
        this.updateSubmitState();
        // This runs after updateSubmitState. It sets the flag that isPasswordToggleVisible
        // returns, so the toggle shows once at least one character is typed.
        this.passwordEntered = this.password.length() > 0;
        this.notifyPropertyChanged(619);
    }

    public final void onSaveClicked() {
        Boolean isLoggedIn = this.loggedIn;
        Intrinsics.checkNotNull(isLoggedIn);
        // The context is cast to Activity, so saving needs an Activity context. When the user is
        // not logged in, or is logged in but offline, the else branch shows the same no-internet
        // toast.
        if (isLoggedIn && NetworkUtils.Companion.isConnected((Activity) this.context)) {
            // The request is built from oldEmail even in sponsorship mode, because validateInput
            // checks it in both modes.
            EmailUpdateRequest request = new EmailUpdateRequest(this.oldEmail, this.newEmail, this.password);
            this.validateInput(request);
            // validateInput leaves loading set only when every field passed
            if (this.loading) {
                this.listener.showProgress();
                // A sponsorship goes through the PayPal request, built from the new email and the
                // stored user email. Everything else sends the old email with the new one.
                if (this.isSponsorship) {
                    this.submitEmailUpdate(new PayPalEmailRequest(this.newEmail, this.userEmail, this.password));
                } else {
                    this.submitEmailChange(request);
                }
            }
        } else {
            Context toastContext = this.context;
            String msgSubtitle = toastContext.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(toastContext, msgSubtitle);
        }
    }

    public final void onConfirmEmailChanged(@NonNull CharSequence reEmailUpdate) {
        this.setReEnteredEmail(reEmailUpdate.toString());
        this.notifyPropertyChanged(881);
        this.updateSubmitState();
    }

    /**
     * Both outcomes call hideProgress. onError shows only the first message of a non-empty list,
     * and the listener is told of the update only from onSuccess.
     */
    private final void submitEmailUpdate(PayPalEmailRequest request) {
        ProfileApiProxy proxy = ProfileApiProxy.Companion.getInstance();
        Context requestContext = this.context;
        DataCallback<ApiError> callback = new DataCallback<ApiError>() {
            @Override
            public void onError(@Nullable List<ApiError> list) {
                EditEmailViewModel.this.getListener().hideProgress();
                if (list != null && !list.isEmpty()) {
                    EditEmailViewModel.this.getListener().showMessage(String.valueOf(list.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(@Nullable ApiError error) {
                EditEmailViewModel.this.getListener().hideProgress();
                EditEmailViewModel.finishUpdate(EditEmailViewModel.this);
            }
        };
        Intrinsics.checkNotNull(request);
        proxy.updatePayPalEmail(requestContext, callback, request);
    }

    /**
     * Sends the old and the new email with the password. Failures show the first message only.
     */
    private final void submitEmailChange(EmailUpdateRequest request) {
        ProfileApiProxy proxy = ProfileApiProxy.Companion.getInstance();
        Context requestContext = this.context;
        DataCallback<ApiError> callback = new DataCallback<ApiError>() {
            @Override
            public void onError(@Nullable List<ApiError> list) {
                EditEmailViewModel.this.getListener().hideProgress();
                if (list != null && !list.isEmpty()) {
                    EditEmailViewModel.this.getListener().showMessage(String.valueOf(list.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(@Nullable ApiError error) {
                EditEmailViewModel.this.getListener().hideProgress();
                // The new email is stored under USER_EMAIL before the listener is told, so a later
                // instance reads it as userEmail. This instance's own userEmail field is left
                // unchanged.
                DbPreferences preferences = DbPreferences.Companion.getInstance();
                Context preferencesContext = EditEmailViewModel.this.getContext();
                Intrinsics.checkNotNull(request);
                preferences.putString(preferencesContext, "USER_EMAIL", request.getNewEmail());
                EditEmailViewModel.finishUpdate(EditEmailViewModel.this);
            }
        };
        // A null request throws here, before any network call is made.
        Intrinsics.checkNotNull(request);
        proxy.updateEmail(requestContext, callback, request);
    }

    // Leaves loading set only when every field is valid
    private final void validateInput(EmailUpdateRequest request) {
        // Loading is raised first, and each failing branch lowers it, so onSaveClicked can use the
        // flag to tell whether all checks passed.
        this.setLoading(true);
        Intrinsics.checkNotNull(request);
        String message;
        // The checks run in a fixed order and stop at the first failure, so only one message is
        // shown: old email, new email, re-entered email, match, then password.
        if (!Validators.isNotEmpty(request.getOldEmail())) {
            message = this.context.getResources().getString(R.string.empty_email);
            this.listener.showMessage(message);
            this.setLoading(false);
        } else if (!Validators.isNotEmpty(request.getNewEmail())) {
            message = this.context.getResources().getString(R.string.empty_new_email);
            this.listener.showMessage(message);
            this.setLoading(false);
        } else if (!Validators.isNotEmpty(this.reEnteredEmail)) {
            message = this.context.getResources().getString(R.string.empty_reenter_email);
            this.listener.showMessage(message);
            this.setLoading(false);
        } else if (!StringsKt.equals(request.getNewEmail(), this.reEnteredEmail, false)) {
            message = this.context.getResources().getString(R.string.email_not_match);
            this.listener.showMessage(message);
            this.setLoading(false);
        } else if (!Validators.isValidPassword(request.getPassword())) {
            message = this.context.getResources().getString(R.string.password_empty);
            this.listener.showMessage(message);
            this.setLoading(false);
        }

    }

    /**
     * A static entry point that lets the anonymous callbacks reach the private dispatchUpdate.
     */
    public static final void finishUpdate(EditEmailViewModel viewModel) {
        viewModel.dispatchUpdate();
    }

    private final void dispatchUpdate() {
        // The second argument is the user id from initFromArguments, and stays "" until
        // that is called.
        this.listener.onEmailUpdated(this.newEmail, this.argumentUserId, this.isSponsorship);
    }

    public final void setUserEmail(@NonNull String value) {
        this.userEmail = value;
        this.notifyPropertyChanged(355);
    }

    public final void setPayEmail(boolean value) {
        this.isSponsorship = value;
        this.notifyPropertyChanged(786);
    }

    /**
     * A null oldEmail throws here. A null userId is stored as is and later passed to
     * onEmailUpdated.
     */
    public final void initFromArguments(@Nullable String oldEmail, @Nullable String userId, boolean isSponsorship) {
        Intrinsics.checkNotNull(oldEmail);
        this.setOldEmail(oldEmail);
        this.argumentUserId = userId;
        this.setPayEmail(isSponsorship);
        this.notifyPropertyChanged(786);
        this.notifyPropertyChanged(862);
    }

    public final void setOldEmail(@NonNull String value) {
        this.oldEmail = value;
        this.notifyPropertyChanged(862);
    }

    public final void setNewEmail(@NonNull String value) {
        this.newEmail = value;
        this.notifyPropertyChanged(874);
    }

    public final void setReEnteredEmail(@NonNull String value) {
        this.reEnteredEmail = value;
        this.notifyPropertyChanged(881);
    }

    public final void setLoading(boolean value) {
        this.loading = value;
        this.notifyPropertyChanged(308);
    }

    public final void setSubmitEnabled(boolean value) {
        this.submitEnabled = value;
        this.notifyPropertyChanged(56);
    }
}
