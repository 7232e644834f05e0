/*
 * The constructor forwards the standard ViewDataBinding arguments, then fixes seven public view
 * references that stay the same for the life of the binding. The view model is supplied afterwards
 * through the abstract setViewModel, which a subclass implements.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.channeldetails.items.ChannelDetailsViewModel;

/**
 * Card binding with an icon, title, subtitle, two detail texts and a nested item list, backed by
 * ChannelDetailsViewModel.
 */
public abstract class CardListBinding2 extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView image;

    public final androidx.recyclerview.widget.RecyclerView itemList;

    public final androidx.appcompat.widget.AppCompatTextView subtitle;

    public final androidx.appcompat.widget.AppCompatTextView detail1;

    public final androidx.appcompat.widget.AppCompatTextView detail2;

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final androidx.appcompat.widget.AppCompatTextView title;

    /**
     * Stays null until a subclass stores a view model; this class declares no getter for it.
     */
    protected ChannelDetailsViewModel viewModel;

    protected CardListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               CardView card, ConstraintLayout container, AppCompatImageView image,
                               AppCompatImageView icon, RecyclerView itemList, AppCompatTextView subtitle,
                               AppCompatTextView title, AppCompatTextView detail1, AppCompatTextView detail2) {
        super(_bindingComponent, _root, _localFieldCount);
        // The public image field refers to the view passed in the icon argument, so code reading
        // binding.image reaches that view.
        this.image = icon;
        this.itemList = itemList;
        this.subtitle = subtitle;
        this.detail1 = detail1;
        this.detail2 = detail2;
        this.container = container;
        this.title = title;
    }

    public abstract void setViewModel(ChannelDetailsViewModel viewModel);
}
