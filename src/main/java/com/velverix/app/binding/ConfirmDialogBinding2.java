/*
 * Abstract data-binding base for a dialog with one confirm button and three text views, tied to a
 * PopularTagViewModel. The constructor forwards the component, root and field count to
 * ViewDataBinding and stores the views; setViewModel is implemented by a subclass.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.bindings.PopularTagViewModel;

public abstract class ConfirmDialogBinding2 extends ViewDataBinding {

    public final AppCompatButton confirmButton;

    public final AppCompatTextView titleText;

    public final AppCompatTextView messageText;

    public final AppCompatTextView footerText;

    protected PopularTagViewModel mViewModel;

    /**
     * Mapped by position: the button becomes confirmButton, and the three text views in order
     * become titleText, messageText and footerText.
     */
    protected ConfirmDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton otpRequestButton, AppCompatTextView enterCodeTextView, AppCompatTextView enterYourEmailTextView, AppCompatTextView enterPasswordTextView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.confirmButton = otpRequestButton;
        this.titleText = enterCodeTextView;
        this.messageText = enterYourEmailTextView;
        this.footerText = enterPasswordTextView;
    }

    public abstract void setViewModel(PopularTagViewModel mViewModel);
}
