/*
 * Drives an email-verification popup. A caller sets the email, then onResendClick checks
 * connectivity and either sends a resend-verification request through AuthenticationApiProxy or
 * shows a no-internet toast. The request's callback hides the progress indicator and shows the
 * server's message, or the first error's message, through the EmailVerificationView listener.
 * dismissPopup closes the popup. The listener may be null for the progress and close calls, but
 * the callbacks require it for their toast.
 */
package com.velverix.app.emailverify;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.views.emailverify.EmailVerificationView;

import app.network.calls.DataCallback;
import auth.proxy.AuthenticationApiProxy;
import app.model.request.EmailRequest;
import app.network.errors.ApiError;
import app.core.network.response.model.MessageResponse;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EmailVerifyViewModel extends BaseObservable {
    private final Context context;
    private String email;
    private final EmailVerificationView listener;

    public EmailVerifyViewModel(Context context, EmailVerificationView emailVerificationView) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.listener = emailVerificationView;
    }

    /**
     * Calls showProgress and then sends the resend request for the stored email.
     */
    private final void sendVerificationEmail() {
        EmailVerificationView emailVerificationView = this.listener;
        if (emailVerificationView != null) {
            emailVerificationView.showProgress();
        }
        EmailRequest emailRequest = new EmailRequest();
        // email stays null unless setEmail was called before; it goes into the request as it
        // stands.
        emailRequest.setEmail(this.email);
        AuthenticationApiProxy.Companion.getInstance().resendVerificationEmail(this.context, new DataCallback<MessageResponse>() {
            @Override
            public void onError(List<ApiError> list) {
                ApiError apiError;
                EmailVerificationView listener = EmailVerifyViewModel.this.getListener();
                if (listener != null) {
                    listener.hideProgress();
                }
                EmailVerificationView listener2 = EmailVerifyViewModel.this.getListener();
                // Unlike the progress call above, the toast needs a listener, so a null one throws
                // here.
                Intrinsics.checkNotNull(listener2);
                // Uses the first error's message; with a null or empty list or a null first entry,
                // String.valueOf turns the null into the text "null", and that text is shown.
                String valueOf = String.valueOf((list == null || list.isEmpty() || (apiError = list.get(0)) == null) ? null : apiError.getMessage());
                listener2.showToast(valueOf);
            }

            @Override
            public void onSuccess(MessageResponse messageResponse) {
                EmailVerificationView listener = EmailVerifyViewModel.this.getListener();
                if (listener != null) {
                    listener.hideProgress();
                }
                EmailVerificationView listener2 = EmailVerifyViewModel.this.getListener();
                Intrinsics.checkNotNull(listener2);
                // A null response or a null message fails these checks with an exception, and no
                // toast is shown.
                Intrinsics.checkNotNull(messageResponse);
                String message = messageResponse.getMessage();
                Intrinsics.checkNotNull(message);
                listener2.showToast(message);
            }
        }, emailRequest);
    }

    public final String getEmail() {
        return this.email;
    }

    public final EmailVerificationView getListener() {
        return this.listener;
    }

    public final void dismissPopup() {
        EmailVerificationView emailVerificationView = this.listener;
        if (emailVerificationView != null) {
            emailVerificationView.close();
        }
    }

    public final void onResendClick() {
        // The context must be a BaseActivity for this cast to succeed.
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            sendVerificationEmail();
            return;
        }
        Context context = this.context;
        String string = context.getString(R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
        ToastUtils.Companion.showShortToast(context, string);
    }

    public final void setEmail(String email) {
        this.email = email;
        // Raises a data-binding change notification so bound views reread the email.
        notifyPropertyChanged(177);
    }
}
