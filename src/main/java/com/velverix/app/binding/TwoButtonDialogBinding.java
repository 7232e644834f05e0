/*
 * Exposes the confirm and cancel buttons of a two-button dialog and links it to a
 * LogoutPopupViewModel through an abstract setter. The constructor takes confirmButton before
 * cancelButton, so swapping the two at a call site would compile and silently exchange them. The
 * message text is not stored.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.velverix.app.logout.LogoutPopupViewModel;

public abstract class TwoButtonDialogBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton cancelButton;

    public final androidx.appcompat.widget.AppCompatButton confirmButton;

    protected LogoutPopupViewModel viewModelHolder;

    protected TwoButtonDialogBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount, AppCompatButton confirmButton, AppCompatButton cancelButton,
                                     AppCompatTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    public abstract void setViewModel(LogoutPopupViewModel viewModelHolder);
}
