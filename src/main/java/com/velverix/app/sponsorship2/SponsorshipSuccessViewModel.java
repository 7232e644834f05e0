/*
 * Drives the popup shown after a sponsorship, where the user may add a note that is emailed to the
 * sponsor. The constructor sets canSubmit only when both the stored session token and user id are
 * non-empty. bind must run before submitting, since it fills the sponsor id, prompt message, title
 * and amount used in the request. onNoteChanged keeps the note and its validity flag current. All
 * three click handlers call submit, which shows loading and sends a SponsorEmailRequest through
 * PaymentApiProxy. The callback hides loading and then either closes the popup or shows the first
 * API error.
 */
package com.velverix.app.sponsorship2;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.BaseObservable;

import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.payment.PaymentApiProxy;
import com.app.core.data.remote.payment.model.request.SponsorEmailRequest;
import app.network.calls.DataCallback;
import app.database.DbPreferences;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;
import com.velverix.app.R;
import com.velverix.app.views.sponsorshipsucess.SponsorshipSuccessCallback;

import java.util.List;
import kotlin.text.StringsKt;

public final class SponsorshipSuccessViewModel extends BaseObservable {
    public SponsorshipSuccessViewModel(Context context, SponsorshipSuccessCallback sponsorshipSuccessPopupViewModelListener) {
        this.context = context;
        this.listener = sponsorshipSuccessPopupViewModelListener;
        this.message = "";
        this.sponsorId = "";
        this.canSubmit = false;
        this.note = "";
        this.title = "";
        this.amount = Double.valueOf(0.0d);
        this.sessionToken = DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
        this.userId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
        // The flag starts true and is cleared when either stored value is empty.
        boolean bothPresent = true;
        if (this.sessionToken.length() > 0) {
            if (this.userId.length() <= 0) {
                bothPresent = false;
            }
        } else {
            bothPresent = false;
        }
        this.canSubmit = bothPresent;
    }

    private final Context context;
    private SponsorshipSuccessCallback listener;

    private Double amount;

    private String note;

    private String title;

    private String sessionToken;

    private String userId;

    public final SponsorshipSuccessCallback getListener() {
        return this.listener;
    }

    public final String getMessage() {
        return this.message;
    }
    private String message;

    private String sponsorId;

    private Boolean canSubmit;


    private final void sendSponsorEmail(SponsorEmailRequest sponsorEmailRequest) {
        PaymentApiProxy.Companion.getInstance().sendSponsorEmail(this.context, new DataCallback<ApiError2>() {
            @Override
            public void onSuccess(ApiError2 errorModel) {
                SponsorshipSuccessViewModel.this.getListener().hideLoading();
                SponsorshipSuccessViewModel.this.getListener().closePopup();
            }

            @Override
            public void onError(List<ApiError> errors) {
                SponsorshipSuccessViewModel.this.getListener().hideLoading();
                // A null or empty error list only hides the loader.
                if (!(errors == null || errors.isEmpty())) {
                    SponsorshipSuccessViewModel.this.getListener().showMessage(String.valueOf(errors.get(0).getMessage()));
                }
            }
        }, sponsorEmailRequest);
    }

    private final void submit() {


        Boolean canSubmit;
        canSubmit = this.canSubmit;

        // The context is cast to Activity for the connectivity check.
        if (canSubmit.booleanValue() && NetworkUtils.Companion.isConnected((Activity) this.context)) {
            this.listener.showLoading();
            // Sends the current note. Before bind runs, sponsorId is empty text and amount is 0.0
            // from the constructor.
            sendSponsorEmail(new SponsorEmailRequest(this.sponsorId, this.note, this.amount.doubleValue()));
            return;
        }
        String string = this.context.getString(R.string.no_internet_connection);
        ToastUtils.Companion.showShortToast(this.context, string);
    }


    public final boolean getMessageValid() {
        return this.messageValid;
    }


    public final String getTitle() {
        return this.title;
    }
    private boolean messageValid;

    public final void setMessageValid(boolean value) {
        this.messageValid = value;
        notifyPropertyChanged(56);
    }

    public final void onSubmitClick() {
        submit();
    }

    public final void onSendClick() {
        submit();
    }

    public final void onNoteChanged(CharSequence note) {
        setNote(note.toString());
        // The message counts as valid once the note has at least one character.
        setMessageValid(note.toString().length() > 0);
        notifyPropertyChanged(56);
        notifyPropertyChanged(364);
    }

    public final void onConfirmClick() {
        submit();
    }

    public final void setNote(String value) {
        this.note = value;
        notifyPropertyChanged(364);
    }

    public final void setUserId(String value) {
        notifyPropertyChanged(862);
    }

    /**
     * loggedIn is only logged here; canSubmit keeps the value computed in the constructor.
     */
    public final void bind(String userId, String sponsorId, boolean loggedIn, String sponsorName, String title, double amount) {
        AppLogger.Companion.log(String.valueOf(loggedIn));
        setUserId(userId);
        this.sponsorId = sponsorId;
        // Removal is case-sensitive and keeps surrounding spaces. For example, sponsorName
        // "Sponsor Kite" becomes " Kite", so the message is the label, two spaces, then Kite
        // followed by three dots.
        String replace = StringsKt.replace(sponsorName, "Sponsor", "", false);
        this.message = this.context.getString(R.string.label_enter_an_optional_message_for_thiago) + " " + replace + "...";
        this.title = title;
        this.amount = Double.valueOf(amount);
        notifyPropertyChanged(862);
        notifyPropertyChanged(872);
        notifyPropertyChanged(280);
        notifyPropertyChanged(785);
    }


}
