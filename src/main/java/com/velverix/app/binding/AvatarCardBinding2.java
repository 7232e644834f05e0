/*
 * Exposes the views of a card that shows two circular avatars, an icon, a badge and two text
 * lines, and binds them to a FollowingItemViewModel through an abstract setter. The constructor
 * hands the binding component, root and local field count to ViewDataBinding, then keeps seven
 * views. The row layout and card arguments are accepted but not stored.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velverix.app.leaderboard.FollowingItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarCardBinding2 extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView badge;

    public final de.hdodenhof.circleimageview.CircleImageView avatar1;

    public final de.hdodenhof.circleimageview.CircleImageView avatar2;

    public final androidx.appcompat.widget.AppCompatImageView icon;

    public final androidx.appcompat.widget.AppCompatTextView nameText;

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final androidx.appcompat.widget.AppCompatTextView subText;

    /**
     * The view model held for the subclass. No getter is declared, so only subclasses and classes
     * in this package can reach it.
     */
    protected FollowingItemViewModel viewModel;

    protected AvatarCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                 ConstraintLayout container, ConstraintLayout row, CardView card,
                                 CircleImageView avatar1, CircleImageView avatar2, AppCompatImageView icon, AppCompatImageView badge,
                                 AppCompatTextView nameText, AppCompatTextView subText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.icon = icon;
        this.nameText = nameText;
        this.container = container;
        this.subText = subText;
        this.badge = badge;
    }

    public abstract void setViewModel(FollowingItemViewModel viewModel);
}
