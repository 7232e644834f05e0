/*
 * Supplies a photo-confirmation dialog with an account-type flag read once from preferences, and
 * forwards cancel and confirm clicks to its listener.
 */
package com.velverix.app.profile.setup;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.constants.Constants;
import com.velverix.app.views.updateprofile.SetNewPhotoListener;

import app.database.DbPreferences;

import kotlin.text.StringsKt;

public final class SetNewPhotoViewModel extends BaseObservable {
    private Boolean personalAccount;
    private SetNewPhotoListener listener;

    public SetNewPhotoViewModel(Context context, SetNewPhotoListener setNewPhotoViewModelListener) {
        personalAccount = false;

        this.listener = setNewPhotoViewModelListener;
        // Compares the stored account type with typeB ignoring case, so any other stored value
        // leaves the flag false.
        this.personalAccount = StringsKt.equals(DbPreferences.Companion.getInstance().getString(context, "ACCOUNT_TYPE", ""), Constants.instance.getTypeB(), true);

        // Notifies once at construction; the flag has no setter, so it never changes afterward.
        notifyPropertyChanged(53);
    }

    public final void onCancelClicked() {
        this.listener.cancelPhoto();
    }

    public final Boolean getPersonalAccount() {
        return this.personalAccount;
    }

    public final void onConfirmClicked() {
        this.listener.confirmPhoto();
    }
}
