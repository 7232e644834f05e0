/*
 * Abstract binding for a card row with a thumbnail and a text view, holding a bindable
 * ItemSummary. It declares no setItem, so item is written only by subclasses.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.feed.items.ItemSummary;

public abstract class OrderBinding extends ViewDataBinding {

    @Bindable
    protected ItemSummary item;
    @NonNull
    public final AppCompatImageView thumbnail;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The fourth argument, an AppCompatTextView named approveButton, is the one exposed as
     * titleText.
     */
    protected OrderBinding(Object bindingComponent, View root, int localFieldCount
                    , CardView contentCard
                    , AppCompatImageView arrowIcon
                    , AppCompatImageView thumbnail
                    , AppCompatTextView approveButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.titleText = approveButton;
    }
}
