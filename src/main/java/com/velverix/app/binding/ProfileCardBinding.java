/*
 * Exposes a profile card's root layout, two circular images and name, email and phone text views
 * as public fields, and holds the ChatGroupItemViewModel bound to the card. After the
 * ViewDataBinding super call the constructor stores views by argument position; setProfileItem is
 * abstract.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.chatlist.ChatGroupItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileCardBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final CircleImageView avatarImage;
    public final CircleImageView badgeImage;
    public final AppCompatTextView nameText;
    public final AppCompatTextView emailText;
    public final AppCompatTextView phoneText;
    protected ChatGroupItemViewModel profileItem;

    protected ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ConstraintLayout infoLayout, AppCompatImageView avatar, CircleImageView avatarImage, CircleImageView badgeImage, ConstraintLayout footerLayout, CardView profileCard, AppCompatTextView name, AppCompatTextView email, AppCompatTextView phone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        // avatarImage takes the CircleImageView argument of that name, not the AppCompatImageView
        // avatar passed just before it.
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = name;
        this.emailText = email;
        this.phoneText = phone;
    }

    /**
     * A concrete subclass implements this to supply profileItem.
     */
    public abstract void setProfileItem(ChatGroupItemViewModel profileItem);
}
