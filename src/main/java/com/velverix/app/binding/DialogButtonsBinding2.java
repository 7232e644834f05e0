/*
 * Exposes a delete-account dialog's primary and secondary buttons and a bindable
 * DeleteAccountViewModel slot that a subclass fills in through setViewModel. The constructor also
 * receives the description and title text views but keeps no field for either, so callers reach
 * only the two buttons.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.accountdelete.DeleteAccountViewModel;

public abstract class DialogButtonsBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatButton secondaryButton;
    @Bindable
    protected DeleteAccountViewModel mViewModel;

    protected DialogButtonsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton buttonDelete
        , AppCompatButton cancel
        , AppCompatTextView descriptionText
        , AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = buttonDelete;
        this.secondaryButton = cancel;
    }
    public abstract void setViewModel(@Nullable DeleteAccountViewModel viewModel);
}
