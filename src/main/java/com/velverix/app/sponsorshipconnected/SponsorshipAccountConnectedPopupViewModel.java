/*
 * Backs the popup shown after a sponsorship account is connected, exposing a bindable message and
 * an enabled flag. The constructor stores the listener and reads the session token and user id
 * from DbPreferences. updateAccount logs its flag and replaces the message through setMessage,
 * which raises a property change for the bound view. onContinue hands control back through the
 * listener's finishWithPaypalResult.
 */
package com.velverix.app.sponsorshipconnected;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import app.database.DbPreferences;

import app.logging.AppLogger;

import com.velverix.app.views.sponsorshipaccountconnected.SponsorshipAccountConnectedListener;

public final class SponsorshipAccountConnectedPopupViewModel extends BaseObservable{
    private final Context context;
    private String sessionToken;
    private String userId;
    @Bindable
    private boolean isEnabled;

    private SponsorshipAccountConnectedListener listener;

    @Bindable
    private String message;

    public SponsorshipAccountConnectedPopupViewModel(Context context , SponsorshipAccountConnectedListener sponsorshipAccountConnectedPopupViewModelListener){
        super();
        // isEnabled has no setter, so it stays true for the lifetime of this object.
        isEnabled = true;
        message = "";

       this.context = context;
       this.listener = sponsorshipAccountConnectedPopupViewModelListener;

       sessionToken = DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
       userId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");

       if(sessionToken.length() > 0){
           if(userId.length() > 0) {
           }
       }
    }

    public boolean getIsEnabled(){return this.isEnabled;}
    public String getMessage(){return this.message;}

    /**
     * Closes the flow by asking the listener to finish with the PayPal result.
     */
    public void onContinue() {
        listener.finishWithPaypalResult();
    }

    /**
     * accountJustAdded is only written to the log; the shown message comes from the message
     * argument alone.
     */
    public void updateAccount(String message, String name, boolean accountJustAdded) {

        AppLogger.Companion.log( String.valueOf(accountJustAdded));

        setMessage(message);
        notifyPropertyChanged(862);
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(862);
    }
}
