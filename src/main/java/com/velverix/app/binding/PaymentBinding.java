/*
 * Holds the view handles for a payment summary with a confirm button and amount, fee and total
 * texts, plus a bindable TagItemViewModel. A subclass implements setItem.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.channeldetails.items.TagItemViewModel;

public abstract class PaymentBinding extends ViewDataBinding {

    /**
     * Named mItem here, unlike item in the sibling bindings, so subclasses must refer to it by
     * this name.
     */
    @Bindable
    protected TagItemViewModel mItem;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final AppCompatTextView amountText;
    @NonNull
    public final AppCompatTextView feeText;
    @NonNull
    public final AppCompatTextView totalText;

    /**
     * amountText, feeText and totalText share a type and are taken in that order; a caller that
     * swaps any two still compiles but shows the values in the wrong views.
     */
    protected PaymentBinding(Object bindingComponent, View root, int localFieldCount
                    , AppCompatButton confirmButton
                    , AppCompatTextView amountText
                    , AppCompatTextView feeText
                    , AppCompatTextView totalText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.amountText = amountText;
        this.feeText = feeText;
        this.totalText = totalText;
    }

    public abstract void setItem(@Nullable TagItemViewModel mItem);
}
