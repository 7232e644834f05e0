/*
 * Drives a sponsorship popup: it holds the sponsor being shown, the chosen amount and its text,
 * and turns a confirmed amount into a payment order. bindSponsor fills the sponsor label, note and
 * image URL and loads the image. onPresetAmountSelected and onAmountChanged set amount, amountText
 * and the three preset flags. submitAmount checks login, connection and the amount range, then
 * builds a UserTokenRequest for submitSponsorship. On success, the order id, a link from the
 * response and the bound sponsor details go to the listener's openPayment. Login state is decided
 * once, in the constructor, from stored values.
 */
package com.velverix.app.sponsorship;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.sponsorship.SponsorPaymentInfo;
import com.velverix.app.views.sponsorship.SponsorshipPopupView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.calls.DataCallback;
import app.payment.PaymentApiProxy;
import com.app.core.data.remote.payment.model.request.UserTokenRequest;
import com.app.core.data.remote.payment.model.response.PaypalOrderResponse;
import app.network.errors.ApiError;
import app.database.DbPreferences;
import app.net.connectivity.NetworkUtils;
import app.logging.AppLogger;
import app.ui.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import app.network.calls.Hosts;

public final class SponsorshipPopupViewModel extends BaseObservable {
    private final Context context;
    private SponsorshipPopupView sponsorshipPopupViewModelListener;
    private String recipientId;
    /**
     * Computed once in the constructor and read by submitAmount; nothing here updates it later.
     */
    private Boolean isLoggedIn;
    private String sponsorLabel;
    private String sponsorNote;
    private boolean showPopup;
    private String sponsorId;
    private String amountHint;
    /**
     * Holds "$" plus the formatted amount; submitAmount parses the payment amount back from this
     * text, not from amount.
     */
    private String amountText;
    /**
     * Starts at 0.0, which submitAmount rejects until a preset or a typed number sets it.
     */
    private double amount;
    private String sessionToken;
    private String userId;
    private String imageUrl;
    private boolean showProgress;
    private boolean amount5Selected;
    private boolean amount20Selected;
    private boolean amount100Selected;
    private boolean amountValid;

    public SponsorshipPopupViewModel(Context context, SponsorshipPopupView sponsorshipPopupViewModelListener) {
        this.context = context;
        this.sponsorshipPopupViewModelListener = sponsorshipPopupViewModelListener;
        this.recipientId = "";
        this.isLoggedIn = false;
        this.sponsorLabel = "";
        this.sponsorNote = "";
        this.showPopup = true;
        this.sponsorId = "";
        this.amountHint = "";

        this.amountText = "";

        this.imageUrl = "";
        DbPreferences.Companion companion = DbPreferences.Companion;
        this.sessionToken = companion.getInstance().getString(context, "SESSION_TOKEN", "");
        this.userId = companion.getInstance().getString(context, "USER_ID", "");
        boolean loggedIn;
        // Logged in only when both the stored session token and the stored user id are non-empty;
        // for example, a token with an empty user id gives false.
        check: {
            CharSequence value = this.sessionToken;
            Intrinsics.checkNotNull(value);
            if (value.length() > 0) {
                value = this.userId;
                Intrinsics.checkNotNull(value);
                if (value.length() > 0) {
                    loggedIn = true;
                    break check;
                }
            }

            loggedIn = false;
        }

        this.isLoggedIn = loggedIn;
    }

    // region ---- Button Action Methods ----

    public final void onAmountChanged(CharSequence charSequence2) {

        // A typed number clears every preset and marks the amount valid. Empty text, or text that
        // is no number yet (such as "." alone), only marks it invalid, keeping the last amount and
        // amountText.
        double parsed;
        try {
            parsed = Double.parseDouble(charSequence2.toString());
        } catch (NumberFormatException notANumber) {
            parsed = Double.NaN;
        }
        // For example, "12.5" parses to 12.5 and amountText becomes "$12.50", and "0" gives amount
        // 0.0 and amountText "$0.0", which submitAmount then rejects. The text "NaN" parses but is
        // treated as no number.
        if ((charSequence2.toString()).length() > 0 && !Double.isNaN(parsed)) {
            setAmount5Selected(false);
            setAmount20Selected(false);
            setAmount100Selected(false);

            setAmountValid(true);
            notifyPropertyChanged(56);
            notifyPropertyChanged(557);
            notifyPropertyChanged(559);
            notifyPropertyChanged(560);

            // The amount is set before amountText is built, because formatAmount is given the
            // field just updated.
            setAmount(parsed);
            setAmountText("$" + formatAmount(amount));

            notifyPropertyChanged(554);
        } else {
            setAmountValid(false);
            notifyPropertyChanged(56);

        }
    }

    private final String formatAmount(double amount) {
        String formatted;
        // Zero skips formatting and gives "0.0"; any other value is rounded to two decimals, so
        // 7.456 becomes "7.46".
        if (amount != 0.0) {
            Object[] args = new Object[]{amount};
            String format = "%.2f";
            // A fixed locale keeps the decimal point so the text can be parsed back later
            formatted = String.format(Locale.US, format, Arrays.copyOf(args, args.length));
        } else {
            formatted = String.valueOf(amount);
        }

        return formatted;
    }

    /**
     * Hides the popup and posts restorePopup to show it again after 2000 ms, whatever the listener
     * does next; new Handler() needs a Looper on the calling thread.
     */
    public final void onSponsorClicked() {
        setShowPopup(false);
        SponsorshipPopupViewModel viewModel = this;
        new Handler().postDelayed(() -> {
            restorePopup(viewModel);
        }, 2000L);
        notifyPropertyChanged(55);
        sponsorshipPopupViewModelListener.hideKeyboardForAmount();
        sponsorshipPopupViewModelListener.onPresenterReady();
    }

    public final void onPresetAmountSelected(int amount) {
        // Only 5, 20 and 100 change the preset flags, and each of them sets exactly one; any other
        // value leaves the flags as they were but still becomes the amount.
        switch (amount) {
            case 5:
                setAmount5Selected(true);
                setAmount20Selected(false);
                setAmount100Selected(false);
                break;

            case 20:
                setAmount5Selected(false);
                setAmount20Selected(true);
                setAmount100Selected(false);
                break;

            case 100:
                setAmount5Selected(false);
                setAmount20Selected(false);
                setAmount100Selected(true);
        }

        setAmount((double) amount);

        // String.valueOf of an int has no ".", so 20 gives amountText "$20.00", the same
        // two-decimal form that onAmountChanged produces.
        if (String.valueOf(amount).contains(".")) {
            setAmountText("$" + amount);
        } else {
            setAmountText("$" + amount + ".00");
        }
        setAmountValid(true);
        notifyPropertyChanged(56);
        notifyPropertyChanged(557);
        notifyPropertyChanged(559);
        notifyPropertyChanged(560);
        notifyPropertyChanged(554);

    }

    public final void bindSponsor(String sponsorId, String recipientId, String
            sponsorFirstName, String sponsorLastName, String imageId, String sponsorNote, CircleImageView
                                          imgPeople) {
        // Throws on a null sponsorId before any field changes.
        Intrinsics.checkNotNull(sponsorId);
        this.setSponsorId(sponsorId);
        this.recipientId = recipientId;
        // Joins the localized prefix, the first name and the last name with single spaces; a null
        // name appears as "null" through string concatenation.
        this.sponsorLabel = this.context.getString(R.string.sponser_label) + " " + sponsorFirstName + " " + sponsorLastName;
        this.sponsorNote = sponsorNote;
        notifyPropertyChanged(862);
        notifyPropertyChanged(872);
        notifyPropertyChanged(878);
        notifyPropertyChanged(865);
        String url;
        // A non-empty imageId is appended after the URL-encoded images path of the storage host,
        // so "abc" gives the host plus "o/images%2Fabc?alt=media". A null or empty one gives the
        // EMPTY_IMAGE_ID marker that loadUserImage checks.
        if (imageId != null && imageId.length() > 0) {
            url = Hosts.storage() + "o/images%2F" + imageId + "?alt=media";
        } else {
            url = "EMPTY_IMAGE_ID";
        }

        this.imageUrl = url;
        notifyPropertyChanged(280);
        this.loadUserImage(imgPeople, this.imageUrl);
    }

    public final void dismiss() {
        sponsorshipPopupViewModelListener.closeAndFinish();
    }
    // endregion


    // region ---- Helper Methods ----

    private static final void restorePopup(SponsorshipPopupViewModel viewModel) {
        // Runs from the Handler callback posted in onSponsorClicked; setShowPopup notifies the
        // popup property.
        viewModel.setShowPopup(true);
    }

    /**
     * The EMPTY_IMAGE_ID marker, compared ignoring case, loads the default drawable directly. Any
     * other string is loaded as a URL, with the default drawable as both placeholder and error
     * image. Both paths crop to a circle and cache on disk.
     */
    public final void loadUserImage(CircleImageView view, String imageUrl) {
        RequestBuilder request;
        if (!"EMPTY_IMAGE_ID".equalsIgnoreCase(imageUrl)) {
            Context viewContext = view.getContext();
            request = Glide.with(viewContext)
                    .load(imageUrl).apply(new RequestOptions().circleCrop()).placeholder(R.drawable.user_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.user_default_image);
        } else {
            request = Glide.with(view.getContext()).load(Integer.valueOf(R.drawable.user_default_image)).apply(new RequestOptions().circleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }

        request.into(view);
    }

    public final void submitAmount() {
        Intrinsics.checkNotNull(this.isLoggedIn);
        String message;
        ToastUtils.Companion toastUtils;
        Context toastContext;
        // A logged-out user and a missing connection both end in the no-internet toast; the amount
        // is checked only when both checks pass.
        if (this.isLoggedIn && NetworkUtils.Companion.isConnected((Activity) this.context)) {
            // amount is the last value set by a preset or a valid typed number, so text that is no
            // number yet still submits the previous amount.
            if (amount == 0.0) {

                toastUtils = ToastUtils.Companion;
                toastContext = this.context;
                message = toastContext.getString(R.string.amount_must_be_greater_than_zero_error_message);
                toastUtils.showShortToast(toastContext, message);
            } else if (amount > Constants.instance.getMaxTimeout()) {
                // Amounts above Constants.getMaxTimeout() are refused with a toast, and no request
                // is sent.
                toastUtils = ToastUtils.Companion;
                toastContext = this.context;
                message = toastContext.getString(R.string.amount_must_be_less_than_zero_error_message);
                toastUtils.showShortToast(toastContext, message);
            } else {
                String userToken = this.recipientId;
                Intrinsics.checkNotNull(userToken);
                // The request amount is parsed back from amountText, so a typed 7.456, stored as
                // "$7.46", is sent as 7.46.
                double amount2 = Double.parseDouble(this.amountText.replace("$", ""));
                UserTokenRequest userTokenRequest = new UserTokenRequest(userToken, amount2);
                // The loader is shown before the call; both callbacks hide it first.
                this.sponsorshipPopupViewModelListener.showLoader();
                this.submitSponsorship(userTokenRequest);
            }
        } else {

            toastUtils = ToastUtils.Companion;
            toastContext = this.context;
            message = toastContext.getString(R.string.no_internet_connection);
            toastUtils.showShortToast(toastContext, message);
        }

    }

    private final void submitSponsorship(UserTokenRequest req) {
        PaymentApiProxy.Companion.getInstance().createPayment(this.context, new DataCallback<PaypalOrderResponse>() {
            @Override
            public void onError(List<ApiError> list) {
                SponsorshipPopupViewModel.this.getListener().hideLoader();
                boolean empty;
                // A null or empty error list only hides the loader and shows nothing; otherwise
                // only the first message goes to showError.
                if (list != null && !list.isEmpty()) {
                    empty = false;
                } else {
                    empty = true;
                }

                if (!empty) {
                    SponsorshipPopupViewModel.this.getListener().showError(String.valueOf(list.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(PaypalOrderResponse response) {

                SponsorshipPopupViewModel.this.getListener().hideLoader();
                // Logs the response through its string form; a null response logs as "null" before
                // the check below throws.
                AppLogger.Companion.log(Intrinsics.stringPlus("", response));

                SponsorshipPopupView listener = SponsorshipPopupViewModel.this.getListener();
                Intrinsics.checkNotNull(response);
                String orderId = response.getId();
                // Takes the second link of the response, so the response must carry at least two
                // links or get(1) throws.
                String href = response.getLinks().get(1).getHref();
                String sponsorId = SponsorshipPopupViewModel.this.getSponsorId();
                String recipientId = SponsorshipPopupViewModel.this.getRecipientId();
                String
                        sponsorLabel = SponsorshipPopupViewModel.this.getSponsorLabel();
                Intrinsics.checkNotNull(sponsorLabel);
                String imageUrl = SponsorshipPopupViewModel.this.getImageUrl();
                String sponsorNote = SponsorshipPopupViewModel.this.getSponsorNote();
                // The amount comes from the request just sent, not from the current field, so a
                // later change of the amount does not alter this payment info.
                double amount = req.getAmount();
                SponsorPaymentInfo paymentInfo = new SponsorPaymentInfo(orderId, href, sponsorId, recipientId, sponsorLabel, imageUrl, sponsorNote, amount);
                listener.openPayment(paymentInfo);
            }
        }, req);
    }

    public final SponsorshipPopupView getListener() {
        return this.sponsorshipPopupViewModelListener;
    }

    public final boolean getShowProgress() {
        return this.showProgress;
    }

    public final void setShowProgress(boolean show) {
        this.showProgress = show;
        notifyPropertyChanged(398);
    }

    public final void showProgress() {
        this.setShowProgress(true);
        notifyPropertyChanged(398);
    }

    public final void hideProgress() {
        this.setShowProgress(false);
        notifyPropertyChanged(398);
    }

    public final void setAmount(double value) {
        this.amount = value;
        notifyPropertyChanged(184);
    }

    public final boolean getAmount5Selected() {
        return this.amount5Selected;
    }

    public final void setAmount5Selected(boolean selected) {
        this.amount5Selected = selected;
        notifyPropertyChanged(557);
    }

    public final boolean getAmount20Selected() {
        return this.amount20Selected;

    }

    public final void setAmount20Selected(boolean selected) {
        this.amount20Selected = selected;
        notifyPropertyChanged(559);
    }

    public final boolean getAmount100Selected() {
        return this.amount100Selected;
    }

    public final void setAmount100Selected(boolean selected) {
        this.amount100Selected = selected;
        notifyPropertyChanged(560);
    }

    public final String getRecipientId() {
        return this.recipientId;
    }

    public final String getSponsorId() {
        return this.sponsorId;
    }

    public final void setSponsorId(String value) {
        this.sponsorId = value;
        notifyPropertyChanged(862);
    }

    public final String getSponsorNote() {
        return this.sponsorNote;
    }

    public final String getSponsorLabel() {
        return this.sponsorLabel;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final boolean getShowPopup() {
        return this.showPopup;
    }

    public final void setShowPopup(boolean show) {
        this.showPopup = show;
        notifyPropertyChanged(55);
    }

    public final String getAmountText() {
        return this.amountText;
    }

    public final void setAmountText(String value) {
        this.amountText = value;
        notifyPropertyChanged(554);
    }

    public final String getAmountHint() {
        return this.amountHint;
    }

    public final boolean getAmountValid() {
        return this.amountValid;
    }

    public final void setAmountValid(boolean valid) {
        this.amountValid = valid;
        notifyPropertyChanged(56);
    }
}
