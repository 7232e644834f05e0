/*
 * Backs a reset-password form: it keeps the typed email in a ForgotPasswordRequest, checks it on
 * submit and sends the forgot-password call. Gaining focus or a text change clears the status
 * message. Submit sends the request only when the email check passes and the network is up, and it
 * shows loading first. The callbacks hide loading, then report either the first error message or
 * success with the request's email.
 */
package com.velverix.app.resetpassword;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.BaseObservable;

import app.network.calls.DataCallback;
import app.model.device.ForgotPasswordRequest;
import auth.proxy.AuthenticationApiProxy;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;
import app.base.utils.validation.Validators;
import app.base.utils.validation.ErrorMessageFormatter;
import app.base.utils.validation.ValidationMessages;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.views.resetpassword.ResetPasswordListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordViewModel extends BaseObservable {
    private final Context appContext;
    private boolean error;
    /**
     * fetchAccount sends this object as it stands, and every email change writes into it.
     */
    private ForgotPasswordRequest input;
    private final ResetPasswordListener listener;
    private boolean loading;
    private String message;
    private String pendingValue;
    /**
     * valid starts true, and isInputValid resets it to true at the start of each call before
     * checking.
     */
    private boolean valid;
    private boolean hasInput;
    public ResetPasswordViewModel(final Context context, final ResetPasswordListener listener) {
        this.pendingValue = "";
        this.valid = true;
        this.message = "";
        this.input = new ForgotPasswordRequest();
        this.appContext = context;
        this.listener = listener;
    }

    private final void fetchAccount() {
        AuthenticationApiProxy.Companion.getInstance().forgotPassword(this.appContext, new DataCallback<ApiError2>() {
            @Override
            public void onError(List<ApiError> list) {
                ResetPasswordListener listener = ResetPasswordViewModel.this.getListener();
                if (listener != null) {
                    listener.hideLoading();
                }
                // Only a non-empty list whose first entry has a non-null message reaches
                // showError. Any other error is dropped after loading is hidden.
                if ((list == null || list.isEmpty() ? null : list.get(0)) != null && list.get(0).getMessage() != null) {
                    ResetPasswordListener listener2 = ResetPasswordViewModel.this.getListener();
                    // Unlike the other listener calls here, a null listener at this point throws
                    // instead of being skipped.
                    Intrinsics.checkNotNull(listener2);
                    listener2.showError(String.valueOf(list.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(ApiError2 apiError2) {
                ResetPasswordListener listener = ResetPasswordViewModel.this.getListener();
                if (listener != null) {
                    listener.hideLoading();
                }
                ResetPasswordListener listener2 = ResetPasswordViewModel.this.getListener();
                if (listener2 != null) {
                    // The email is read when the response arrives, so an edit made while waiting
                    // is the address reported.
                    listener2.showSuccess(String.valueOf(ResetPasswordViewModel.this.getInput().getEmail()));
                }
            }
        }, getRequestModel());
    }

    private final ForgotPasswordRequest getRequestModel() {
        return this.input;
    }

    private final boolean isInputValid() {
        this.valid = true;
        // String.valueOf turns a null email into the text null, and that text is what
        // Validators.isValid checks.
        if (!Validators.isValid(String.valueOf(this.input.getEmail()))) {
            setStatusMessage(true, ValidationMessages.Companion.invalidEmail());
            this.valid = false;
            this.error = true;
        }
        // A valid email leaves error and message as they were, so an earlier error stays until a
        // text change or focus gain clears it.
        return this.valid;
    }

    /**
     * failed sets both loading and error. The message changes only for the empty, invalid-email and
     * clear messages; any other string keeps the old message but still fires the other
     * notifications and rechecks input length.
     */
    private final void setStatusMessage(boolean failed, String message) {
        this.loading = failed;
        this.error = failed;
        if (Intrinsics.areEqual(message, ValidationMessages.Companion.emailRequired())) {
            this.message = ErrorMessageFormatter.Companion.format(this.appContext, ValidationMessages.Companion.emailRequired());
            notifyPropertyChanged(176);
        } else if (Intrinsics.areEqual(message, ValidationMessages.Companion.invalidEmail())) {
            this.message = ErrorMessageFormatter.Companion.format(this.appContext, ValidationMessages.Companion.invalidEmail());
            notifyPropertyChanged(176);
        } else if (Intrinsics.areEqual(message, ValidationMessages.Companion.noError())) {
            this.message = ErrorMessageFormatter.Companion.format(this.appContext, ValidationMessages.Companion.noError());
            notifyPropertyChanged(176);
        }
        notifyPropertyChanged(189);
        notifyPropertyChanged(192);
        checkInputLength();
    }

    private final void checkInputLength() {
        CharSequence email = this.input.getEmail();
        // A null email throws here. The request's email must therefore be set before a focus gain
        // or a failed check reaches this method.
        Intrinsics.checkNotNull(email);
        // The raw length is used, so whitespace alone counts as input.
        this.hasInput = email.length() > 0;
        notifyPropertyChanged(56);
    }

    public final boolean getHasInput() {
        return this.hasInput;
    }

    public final boolean getLoading() {
        return this.loading;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getError() {
        return this.error;
    }

    public final ForgotPasswordRequest getInput() {
        return this.input;
    }

    public final ResetPasswordListener getListener() {
        return this.listener;
    }

    public final String getPendingValue() {
        return this.pendingValue;
    }

    public final void onTextChanged(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        this.input.setEmail(charSequence.toString());
        // Each text change clears loading, error and the message, so a shown error disappears on
        // the next edit.
        setStatusMessage(false, ValidationMessages.Companion.noError());
    }

    public final void onFocusChanged(View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppCompatEditText appCompatEditText = (AppCompatEditText) view;
        // Losing focus changes nothing; only gaining focus clears the status.
        if (hasFocus) {
            setStatusMessage(false, ValidationMessages.Companion.noError());
        }
    }

    public final void onCloseClicked() {
        ResetPasswordListener resetPasswordListener = this.listener;
        if (resetPasswordListener != null) {
            resetPasswordListener.navigateBack();
        }
    }

    public final void onSubmitClicked() {
        // The return value is ignored; the branch below reads the valid field that this call sets.
        isInputValid();
        // An invalid email ends here, and the message set during the check is the only feedback.
        if (this.valid) {
            if (NetworkUtils.Companion.isConnected((BaseActivity) this.appContext)) {
                ResetPasswordListener resetPasswordListener = this.listener;
                if (resetPasswordListener != null) {
                    // showLoading comes before the request, and each callback of fetchAccount
                    // calls hideLoading.
                    resetPasswordListener.showLoading();
                }
                fetchAccount();
                return;
            }
            Context context = this.appContext;
            String string = context.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    /**
     * userId is only logged; email becomes pendingValue and the email of the request, so a
     * pre-filled address is sent even when the field is not edited.
     */
    public final void saveEntry(String email, String userId) {
        AppLogger.Companion.log(String.valueOf(userId));
        this.pendingValue = email;
        this.input.setEmail(email);
        // Only the pending value is notified. Message, error and hasInput stay as they were until
        // the next status change.
        notifyPropertyChanged(861);
    }
}
