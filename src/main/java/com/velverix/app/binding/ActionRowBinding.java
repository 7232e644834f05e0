/*
 * Holds a row layout's button, icon and label views and the adapter-package SponsorViewModel bound
 * to it. The constructor first passes the binding component, root view and local field count to
 * ViewDataBinding, then keeps the button, icon and label as public final fields; a concrete
 * subclass implements setActionItem.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.adapter.SponsorViewModel;

/**
 * This SponsorViewModel comes from com.velverix.app.adapter (the one built with a
 * ChallengeDetailsListener). It is a different type from the one SummaryBinding uses.
 */
public abstract class ActionRowBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView labelText;
    protected SponsorViewModel mActionItem;

    protected ActionRowBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton actionButton, AppCompatImageView icon, ConstraintLayout controlLayout, AppCompatTextView label, AppCompatTextView statusLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = icon;
        this.labelText = label;
    }

    /**
     * Abstract, so a concrete subclass decides how the given model reaches mActionItem and the
     * views.
     */
    public abstract void setActionItem(SponsorViewModel actionItem);
}
