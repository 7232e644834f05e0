/*
 * Abstract binding for a product row exposing name, price and stock text views, with a bindable
 * ChannelMetadata. It declares no setItem, so how item is set is left to subclasses.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.feed.items.ChannelMetadata;

public abstract class ProductBinding extends ViewDataBinding {

    @Bindable
    protected ChannelMetadata item;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView stockText;

    /**
     * The arguments are positional: supportButton first, then name, price and stock, where the
     * last three share a type.
     */
    protected ProductBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton supportButton
            , AppCompatTextView nameText
            , AppCompatTextView priceText
            , AppCompatTextView stockText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.priceText = priceText;
        this.stockText = stockText;
    }
}
