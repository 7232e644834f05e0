/*
 * Abstract data-binding base for a layout with a button and a text view. Both views are kept as
 * public final fields, and a JoinChallengeSuccessViewModel is held for subclasses, which implement
 * setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.viewmodel.challenge.JoinChallengeSuccessViewModel;

public abstract class ButtonTextBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final TextView textView;
    /**
     * Protected and never assigned in this class, so it stays null unless a subclass or
     * same-package code sets it.
     */
    protected JoinChallengeSuccessViewModel viewModel;
    protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatButton button
            , TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.textView = textView;
    }


    public abstract void setViewModel(JoinChallengeSuccessViewModel viewModel);
}
