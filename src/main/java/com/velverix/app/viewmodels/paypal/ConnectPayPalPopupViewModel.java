/*
 * Backs a PayPal-connect popup through data binding, where two text fields feed email and
 * reEnteredEmail and the connect button is enabled only while both are non-empty. A connect tap
 * must pass three checks in order: a session token and user id read from DbPreferences at
 * construction, a live network connection, and validateEmails. Only then is progress shown and
 * ProfileApiProxy.sendPayPalEmail called. Its callback hides progress and then either toasts the
 * first error message or passes the emails to the listener's onConnectSuccess, together with the
 * confirmEmail that setEmailData supplied.
 */
package com.velverix.app.viewmodels.paypal;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import com.velverix.app.R;
import com.velverix.app.views.connectpaypal.PayPalConnectView;

import app.network.calls.DataCallback;
import profile.proxy.ProfileApiProxy;
import app.account.request.PayPalEmailRequest;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.database.DbPreferences;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;
import app.base.utils.validation.Validators;

import java.util.List;
import java.util.Objects;

public final class ConnectPayPalPopupViewModel extends BaseObservable {
    private String email;
    private final Context context;
    private String reEnteredEmail;
    private Boolean loggedIn;
    private PayPalConnectView listener;
    private boolean buttonEnabled;
    private String userId;
    /**
     * Filled only by setEmailData and passed unchanged as the second argument of onConnectSuccess,
     * so it stays "" until setEmailData runs.
     */
    private String confirmEmail = "";
    /**
     * Set to true at the start of validateEmails and back to false by any failing check;
     * onConnectClicked reads it right after validation to decide whether to send.
     */
    private boolean isSubmitting;
    private String sessionToken;

    public ConnectPayPalPopupViewModel(final @NonNull Context context,
                                       final @NonNull PayPalConnectView connectPayPalPopupViewModelListener) {
        super();
        loggedIn = false;
        email = "";
        reEnteredEmail = "";
        this.context = context;
        this.listener = connectPayPalPopupViewModelListener;

        sessionToken = DbPreferences.Companion
                .getInstance()
                .getString(context, "SESSION_TOKEN", "");
        userId = DbPreferences.Companion
                .getInstance()
                .getString(context, "USER_ID", "");
        // Login state is computed once here and not refreshed later: a token "abc" with an empty
        // user id gives false, and the popup keeps asking for sign-in until it is rebuilt.
        loggedIn = sessionToken.length() > 0 && userId.length() > 0;
    }

    public final PayPalConnectView getListener() {
        return listener;
    }

    /**
     * Both outcomes hide the progress that onConnectClicked showed just before this call, so every
     * showProgress is matched by a hideProgress from the callback.
     */
    private void connectPayPal(final @Nullable PayPalEmailRequest payPalEmailRequest) {
        ProfileApiProxy.Companion
                .getInstance()
                .sendPayPalEmail(context, new DataCallback<ApiError2>() {
                    @Override
                    public void onError(final @Nullable List<ApiError> list) {
                        listener.hideProgress();
                        // A null or empty error list hides progress without a toast; with several
                        // errors, only the message of the first is shown.
                        if (!(list == null || list.isEmpty())) {
                            listener.showToast(String.valueOf(list.get(0).getMessage()));
                        }
                    }

                    @Override
                    public void onSuccess(final @Nullable ApiError2 error) {
                        listener.hideProgress();
                        listener.onConnectSuccess(
                                payPalEmailRequest.getEmail(),
                                confirmEmail
                        );
                    }
                }, payPalEmailRequest);
    }

    public final void setEmail(final String value) {
        email = value;
        notifyPropertyChanged(871);
    }

    public final void setReEnteredEmail(final String value) {
        reEnteredEmail = value;
        notifyPropertyChanged(882);
    }

    public final void setSubmitting(final boolean submitting) {
        isSubmitting = submitting;
        notifyPropertyChanged(308);
    }

    private void updateButtonState() {
        if (email.length() > 0 && reEnteredEmail.length() > 0) {
            setButtonEnabled(true);
        } else {
            setButtonEnabled(false);
        }

        notifyPropertyChanged(56);
    }

    // isSubmitting stays true only when both addresses are valid and equal.
    private void validateEmails(final PayPalEmailRequest paymentRequest) {
        // Starts as true so that a false left over from an earlier failed attempt does not block a
        // valid request.
        setSubmitting(true);

        // The checks run in this order and stop at the first failure, so only one toast is shown.
        // For example, an invalid PayPal email reports empty_email even if the other field is also
        // bad.
        if (!Validators.isValid(paymentRequest.getPaypalEmail())) {
            listener.showToast(context.getResources().getString(R.string.empty_email));
            setSubmitting(false);
        } else if (!Validators.isValid(paymentRequest.getEmail())) {
            listener.showToast(context.getResources().getString(R.string.empty_reenter_email));
            setSubmitting(false);
        } else if (!Objects.equals(paymentRequest.getPaypalEmail(), paymentRequest.getEmail())) {
            listener.showToast(context.getResources().getString(R.string.email_not_match));
            setSubmitting(false);
        }
    }

    public final boolean getButtonEnabled() {
        return buttonEnabled;
    }

    public final void onEmailClicked() {
        listener.onEmailReceived(email);
    }

    /**
     * Called from the text-watch binding; each keystroke replaces the stored text and re-evaluates
     * the button state.
     */
    public final void onEmailChanged(CharSequence emailUpdate) {
        setEmail(emailUpdate.toString());
        notifyPropertyChanged(871);
        updateButtonState();
    }

    public final void onReEnteredEmailChanged(CharSequence emailUpdate) {
        setReEnteredEmail(emailUpdate.toString());
        notifyPropertyChanged(882);
        updateButtonState();
    }

    public final void onConnectClicked() {
        // The context must be an Activity, or the cast throws. A signed-out user is asked to
        // sign in before the network is checked.
        if (!loggedIn) {
            listener.showToast(context.getString(R.string.login_to_your_account_label));
        } else if (NetworkUtils.Companion.isConnected((Activity) context)) {
            PayPalEmailRequest paymentRequest = new PayPalEmailRequest(
                    email,
                    reEnteredEmail,
                    ""
            );
            // Validation is synchronous and reports its result only through isSubmitting, so the
            // flag must be read right after this call and before anything else changes it.
            validateEmails(paymentRequest);
            if (isSubmitting) {
                listener.showProgress();
                connectPayPal(paymentRequest);
            }
        } else {
            // Without a connection, the toast goes straight through ToastUtils rather than the
            // listener, and no request is built.
            ToastUtils.Companion
                    .showShortToast(context, context.getString(R.string.no_internet_connection));
        }
    }

    public final void setButtonEnabled(boolean enabled) {
        this.buttonEnabled = enabled;
        notifyPropertyChanged(56);
    }

    /**
     * The validation flag is only logged. paypalId becomes confirmEmail, which reaches the
     * listener only on a later successful connect.
     */
    public final void setEmailData(@Nullable String userId, @Nullable String paypalId, boolean isValidated) {
        AppLogger.Companion.log(String.valueOf(isValidated));
        onUserIdChanged(userId);
        confirmEmail = paypalId;
        notifyPropertyChanged(862);
    }

    // The value is not stored; only the bound property is refreshed.
    public final void onUserIdChanged(String userId) {
        notifyPropertyChanged(862);
    }
}
