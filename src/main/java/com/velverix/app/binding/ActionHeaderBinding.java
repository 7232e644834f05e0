/*
 * Gives typed access to an action header's button, circular avatar, icon and three text views, and
 * ties the layout to a PopularTagItemViewModel through an abstract setter. The constructor
 * forwards its first three arguments to ViewDataBinding and stores six of the passed views. The
 * header layout argument is not kept in a field.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velverix.app.bindings.PopularTagItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActionHeaderBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton actionButton;

    public final de.hdodenhof.circleimageview.CircleImageView avatar;

    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    public final androidx.appcompat.widget.AppCompatImageView icon;

    public final androidx.appcompat.widget.AppCompatTextView detailText;

    public final androidx.appcompat.widget.AppCompatTextView titleText;

    /**
     * Protected so that a concrete subclass can store and read the view model. No getter is
     * declared here, so code outside the subclass and this package cannot read it back.
     */
    protected PopularTagItemViewModel viewModelHolder;

    protected ActionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppCompatButton actionButton, ConstraintLayout header, AppCompatImageView icon,
                                  CircleImageView avatar, AppCompatTextView titleText, AppCompatTextView subtitleText,
                                  AppCompatTextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.avatar = avatar;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.detailText = detailText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(PopularTagItemViewModel viewModelHolder);
}
