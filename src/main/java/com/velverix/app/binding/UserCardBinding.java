/*
 * Exposes a user card's root layout, card, circular avatar, status icon and name and role text
 * views as public fields, and holds the channel-details VideoItemViewModel bound to it;
 * setUserItem is abstract for a concrete subclass to implement.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.channeldetails.ui.VideoItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserCardBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final CircleImageView avatarImage;
    public final AppCompatImageView statusIcon;
    public final AppCompatTextView nameText;
    public final AppCompatTextView roleText;
    protected VideoItemViewModel userItem;

    protected UserCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, CardView card, CircleImageView avatar, AppCompatImageView avatarImage, AppCompatTextView name, AppCompatTextView role) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = card;
        // avatarImage is the CircleImageView avatar argument, while statusIcon takes the
        // AppCompatImageView argument that is named avatarImage.
        this.avatarImage = avatar;
        this.statusIcon = avatarImage;
        this.nameText = name;
        this.roleText = role;
    }

    public abstract void setUserItem(VideoItemViewModel userItem);
}
