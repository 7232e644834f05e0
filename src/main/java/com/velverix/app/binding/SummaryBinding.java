/*
 * Exposes a summary row's icon, root layout and title, subtitle and value text views as public
 * fields, with a SponsorViewModel as the bound item. The constructor stores views by position
 * after the ViewDataBinding super call, and setSummaryItem is left to a concrete subclass.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.sponsor.SponsorViewModel;

/**
 * This SponsorViewModel comes from com.velverix.app.ui.sponsor, not the adapter package used by
 * ActionRowBinding. Only the imports tell the two apart.
 */
public abstract class SummaryBinding extends ViewDataBinding {
    public final AppCompatImageView iconImage;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    /**
     * summaryItem is protected, so only subclasses and classes in this package can read it.
     */
    protected SponsorViewModel summaryItem;

    protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, ConstraintLayout rootLayout, ConstraintLayout valueLayout, AppCompatTextView label, AppCompatTextView sub, AppCompatTextView value, AppCompatTextView unit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = icon;
        this.rootLayout = rootLayout;
        // titleText is the label argument and subtitleText the sub argument.
        this.titleText = label;
        this.subtitleText = sub;
        this.valueText = value;
    }

    public abstract void setSummaryItem(SponsorViewModel summaryItem);
}
