/*
 * Drives a PayPal payment screen. loadArguments copies payer and amount details from the launch
 * Bundle into fields, and onUrlChanged watches the page URL for the configured success or failure
 * prefix. A success URL shows the loader and asks the payment API for the status of the stored
 * paymentId; a failure URL finishes the activity. A successful status notifies the view and sends
 * two analytics events through sendPayment. loadArguments must therefore run before any URL
 * change, or the callbacks carry empty values.
 */
package com.velverix.app.paypalload;

import android.content.Context;

import org.json.JSONObject;
import android.os.Bundle;

import androidx.databinding.BaseObservable;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.paypal.PayPalView;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.network.calls.DataCallback;
import app.model.response.UserProfile;
import app.payment.PaymentApiProxy;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.db.UsersDatabase;
import app.logging.AppLogger;

import kotlin.text.StringsKt;

import java.util.List;
import java.util.Objects;

public final class PayPalLoadViewModel extends BaseObservable {
    private final Context context;
    private String currency;
    private final PayPalView listener;
    private double amount;
    private String paymentId;
    private String email;
    private String userId;
    private String firstName;
    private String lastName;
    private String country;

    public PayPalLoadViewModel(Context context, PayPalView payPalLoadViewModelListener) {
        BaseActivity _cntx;
        this.context = context;
        this.listener = payPalLoadViewModelListener;
        // The cast requires a BaseActivity context and throws ClassCastException for any other
        // Context.
        _cntx = (BaseActivity) context;
        // String fields start empty so the getters return non-null values even before
        // loadArguments runs.
        paymentId = "";
        currency = "";
        userId = "";
        firstName = "";
        lastName = "";
        country = "";
        email = "";
    }

    private final void loadSponsor() {
        PaymentApiProxy.Companion
                .getInstance().getPaymentStatus(context, new DataCallback<ApiError2>() {
                    @Override
                    public void onSuccess(ApiError2 e) {
                        listener.hideLoader();
                        AppLogger.Companion.log("" + e);
                        // The view is told of success before the database lookup and tracking run,
                        // so a throw below does not undo this notification.
                        listener.onPaymentSuccess(currency, userId, firstName, country, amount);
                        UsersDatabase dbInstance = UsersDatabase.getInstance(getContext());
                        // Throws NullPointerException when no database instance exists, whereas
                        // sendPayment falls back to an empty id in the same case.
                        Objects.requireNonNull(dbInstance);
                        String string = dbInstance.getUser().getId();
                        String str = string == null ? "" : string;
                        sendPayment(str, userId, amount, firstName, email);
                    }

                    @Override
                    public void onError(List<ApiError> paymentStatus) {
                        listener.hideLoader();
                        boolean isEmpty = false;
                        if (paymentStatus == null ? true : paymentStatus.isEmpty()) {
                            isEmpty = true;
                        }

                        // A null or empty list leaves isEmpty true, and the inversion turns it
                        // into "has errors", so only a non-empty list shows a toast with the first
                        // message.
                        isEmpty = !isEmpty;
                        if (isEmpty) {
                            listener.showToast(String.valueOf(paymentStatus.get(0).getMessage()));
                        }
                    }
                }, paymentId);
    }

    public final void loadArguments(Bundle arguments) {
        // Nothing is read unless the token-URL key is present; without it every field keeps its
        // empty default and amount stays 0.0.
        if (arguments.containsKey(Constants.instance.getPaypalTokenUrlKey())) {
            // String.valueOf turns a missing key into the text "null" rather than a null
            // reference.
            paymentId = String.valueOf(arguments.getString(Constants.instance.getPaypalOrderIdKey()));
            String paypalTokenUrl = String.valueOf(arguments.getString(Constants.instance.getPaypalTokenUrlKey()));

            currency = String.valueOf(arguments.getString(Constants.instance.getEmailSettingKey()));
            userId = String.valueOf(arguments.getString(Constants.instance.getUserIdSettingKey()));
            firstName = String.valueOf(arguments.getString(Constants.instance.getUsernameSettingKey()));
            lastName = String.valueOf(arguments.getString(Constants.instance.getUserLastNameSettingKey()));
            email = String.valueOf(arguments.getString(Constants.instance.getTopSportSettingKey()));
            country = String.valueOf(arguments.getString(Constants.instance.getUserProfileSettingKey()));
            boolean sponsorship = arguments.getBoolean(Constants.instance.getSponsorshipSettingKey(), false);

            // getDouble returns 0.0 when the key is absent.
            this.amount = arguments.getDouble(Constants.instance.getSponsorAmountKey());

            {
                // One change event per bound property, raised only after every field has been
                // assigned.
                notifyPropertyChanged(414);
                notifyPropertyChanged(415);
                notifyPropertyChanged(177);
                notifyPropertyChanged(865);
                notifyPropertyChanged(872);
                notifyPropertyChanged(868);
                notifyPropertyChanged(878);
                notifyPropertyChanged(305);
                notifyPropertyChanged(416);
            }
        }
    }

    public final Context getContext() {
        return this.context;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final PayPalView getListener() {
        return this.listener;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final String getEmail() {
        return this.email;
    }

    private final void sendPayment(String currentUserId, String userId, double amount, String firstName, String email) {
        String mixpaneluserId = context.getString(R.string.sponser_label) + ' ' + this.firstName + ' ' + lastName;
        // Removes every occurrence of the sponsor label followed by a space from the firstName
        // parameter, case-sensitively; with label L, "L Ann" becomes "Ann", and a name without the
        // label is unchanged.
        String mixpanelUser = StringsKt.replace(firstName, context.getString(R.string.sponser_label) + " ", "", false);
        MixpanelTracker.Companion factory = MixpanelTracker.Companion;
        MixpanelTracker instance = factory.getInstance();
        Objects.requireNonNull(instance);
        Context context = this.getContext();
        AnalyticsPayloads.Companion builder = AnalyticsPayloads.Companion;
        JSONObject jsonObject = builder.sponsorshipJson(currentUserId, userId, amount, mixpanelUser, email);
        instance.trackForUser(context, "Sponsored User", jsonObject);

        MixpanelTracker peopleTracker = factory.getInstance();
        Objects.requireNonNull(peopleTracker);
        Context context2 = this.getContext();

        // A missing database or user gives an empty id here instead of throwing.
        UsersDatabase it = UsersDatabase.getInstance(context2);
        String _getId = "";
        UserProfile id = it == null ? null : it.getUser();
        if (id != null) {
            String id2 = id.getId();
            _getId = id2 == null ? "" : id2;
        }

        // Adds the amount to a people property for the current user, built by dollarsSpentJson.
        peopleTracker.incrementPeopleProperties(context2, _getId, builder.dollarsSpentJson(amount));
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void onUrlChanged(String url) {
        // Prefixes are matched case-sensitively and success is checked first; any other URL is
        // ignored.
        if (StringsKt.startsWith(url, Constants.instance.getPaymentSuccessUrl(), false)) {
            this.listener.showLoader();
            this.loadSponsor();
        } else if (StringsKt.startsWith(url, Constants.instance.getPaymentFailUrl(), false)) {
            this.listener.finishActivity();
        }
    }
}
